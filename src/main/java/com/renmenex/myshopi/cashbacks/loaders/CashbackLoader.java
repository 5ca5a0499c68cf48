package com.renmenex.myshopi.cashbacks.loaders;

import android.content.Context;
import android.graphics.Bitmap;

import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.helpers.BitmapUtils;
import com.renmenex.myshopi.helpers.upload.ImageUploader;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Uploads the receipt photo of a CategoryCashback on its own thread and keeps the server's answer
 * as the pending image. Callers poll state until it leaves InProgress, then read getPendingImage():
 * it stays null when the upload failed, and the state is back to Idle so a later refresh retries.
 */
public class CashbackLoader extends Thread {

    public enum LoaderState { Idle, InProgress }

    /**
     * Receipts are sent at this size (in pixels), as a large image.
     */
    private static final int MAX_TICKET_SIZE = 1024;

    public volatile LoaderState state = LoaderState.Idle;

    private final CategoryCashback categoryCashback;

    private final Context context;

    public CashbackLoader(CategoryCashback categoryCashback, Context context) {
        this.categoryCashback = categoryCashback;
        this.context = context;
    }

    @Override
    public synchronized void start() {
        // Set before the thread runs, so a caller polling right after start() sees InProgress.
        state = LoaderState.InProgress;
        super.start();
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(categoryCashback.getImageUri(), context, MAX_TICKET_SIZE);
            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
                String answer = new ImageUploader().upload(outputStream.toByteArray(), context, true);
                if (answer != null) {
                    // The upload answers {"Success", "ImageUrl"}; the readers of the pending image
                    // (Finalize, SavingsActionFinalize) take the ticket's URL between '>' and '<',
                    // and "-1" there for a refused ticket.
                    JSONObject json = new JSONObject(answer);
                    categoryCashback.setPendingImage("<string>" + (json.getBoolean("Success") ? json.getString("ImageUrl") : "-1") + "</string>");
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            state = LoaderState.Idle;
        }
    }
}
