/*
 * Static bitmap helpers: loading a downscaled image from a content URI, drawing a barcode with
 * ZXing, and rotating a bitmap. A failure while decoding or encoding is logged and returns null
 * instead of throwing.
 */
package com.renmenex.myshopi.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import com.renmenex.myshopi.helpers.upload.StreamUtils;

import timber.log.Timber;
public class BitmapUtils {

    public static Bitmap decodeSampledBitmap(Uri selectedImage, Context context, int max) {
        Bitmap bm = null;
        InputStream is = null;
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass reads only the dimensions and allocates no pixels; the stream is
            // then used up, so it is reopened for the real decode.
            o.inJustDecodeBounds = true;
            is = context.getContentResolver().openInputStream(selectedImage);
            BitmapFactory.decodeStream(is, null, o);
            is.close();

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            if (o.outHeight > max || o.outWidth > max) {
                // Rounds log2(largest side / max) to the nearest whole power of two. With max 1024
                // and a 4000 px side, log2 of 3.9 is about 1.97, giving scale 4 and a 1000 px
                // result; a 2500 px side gives 1.29, scale 2 and 1250 px, so the result can exceed
                // max.
                scale = (int)Math.pow(2, (int) Math.round(Math.log(max /
                        (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            is = context.getContentResolver().openInputStream(selectedImage);
            bm = BitmapFactory.decodeStream(is, null, o2);
            is.close();

        } catch (Exception e) {
            // Any failure, including an unreadable URI, leaves bm null, and the finally block
            // closes a stream that an exception left open.
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(is);
        }
        return bm;
    }

    /**
     *
     * @param contentsToEncode The text to be written into the barcode image
     * @param encodeFormat One of the com.google.zxing.BarcodeFormat enums
     * @param imgWidth
     * @param imgHeight
     * @return the created bitmap
     */
    public static Bitmap encodeBarcode(String contentsToEncode, BarcodeFormat encodeFormat, int imgWidth, int imgHeight) {
        // Only encode if we have content
        if (contentsToEncode == null) {
            return null;
        }
        int w = imgWidth;
        int h = imgHeight;
        // QR codes are square
        if (encodeFormat == BarcodeFormat.QR_CODE) {
            w = Math.max(imgWidth, imgHeight);
            h = w;
        }

        Map<EncodeHintType,Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 0 stops ZXing from adding a blank border around the code.
        hints.put(EncodeHintType.MARGIN, 0);

        // Encode the barcode, with some basic validation
        BitMatrix result;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            result = writer.encode(contentsToEncode, encodeFormat, w, h, hints);
        } catch (IllegalArgumentException | WriterException e) {
            // Unsupported format
            Timber.e(e);
            // Content that the chosen format cannot encode also ends up here and returns null.
            return null;
        }

        return new BarcodeEncoder().createBitmap(result);
    }

    public static Bitmap rotateBitmap(Bitmap image, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap; with filtering on the result is smoothed, and for angles other
        // than right angles its size grows to the rotated bounds.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }
}
