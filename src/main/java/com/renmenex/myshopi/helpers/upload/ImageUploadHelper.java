/*
 * Turns an image Uri into JPEG bytes and posts them through ImageUploader, returning the image URL
 * the server reports, or null. uploadImage calls toJpegBytes to decode a sampled bitmap bounded by
 * maxImageSize, uploads the bytes, then reads the JSON reply; a failure at any of these steps is
 * logged and ends in null.
 */
package com.renmenex.myshopi.helpers.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renmenex.myshopi.helpers.BitmapUtils;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

import timber.log.Timber;
public class ImageUploadHelper {
    public static String uploadImage(Uri imageUri, Context context, int maxImageSize){

        try{
            byte[] bytes = toJpegBytes(imageUri, context, maxImageSize);
            if(bytes!=null){
                ImageUploader uploader = new ImageUploader();
                // The server is told the image is large only when the size is above 200: 800 sends
                // isLarge=true, 200 sends false.
                String responseString = uploader.upload(bytes,context, maxImageSize>200);

                // A null response from a failed upload makes this parse throw, and the catch below
                // then returns null.
                JSONObject json = new JSONObject(responseString);
                boolean success = json.getBoolean("Success");
                if(success){
                    return json.getString("ImageUrl");
                }
            }
        }catch (Exception e){
            Timber.e(e);
        }

        return null;
    }

    private static byte[] toJpegBytes(Uri imageUri, Context context, int maxImageSize){
        if(imageUri!=null) {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imageUri, context, maxImageSize);

            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int quality = 95;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                return outputStream.toByteArray();
            }
        }

        return null;
    }
}
