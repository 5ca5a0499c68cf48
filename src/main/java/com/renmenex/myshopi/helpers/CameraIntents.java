/*
 * Starts the activities for taking a photo, cropping, picking from the gallery and searching
 * images, each through startActivityForResult with its own request code that the calling activity
 * matches in its result handler. dispatchCaptureIntent records the photo's target URI in the
 * static imageUri field so the caller can find the picture once the camera returns.
 */
package com.renmenex.myshopi.helpers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.renmenex.myshopi.imagecrop.ImageCropIntent;
import com.renmenex.myshopi.shoppinglist.imagesearch.ImageSearchActivity;

import java.util.List;

import timber.log.Timber;
public class CameraIntents {

    /**
     * Shared by all callers and overwritten on every capture; it is null when the image file could
     * not be created.
     */
    public static Uri imageUri;

    public static void dispatchCaptureIntent(Activity activity) {
        imageUri = FileUtils.createImageUri(activity);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Tell the camera to store the picture in the pre-generated uri
                .putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                .putExtra("return-data", false);

        // Every app that resolves the capture intent gets read and write access to the URI, so
        // whichever camera runs can store the photo there.
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // When no camera app resolves, nothing is started, although imageUri has already been
        // replaced.
        if (resInfoList.size() > 0) {
            activity.startActivityForResult(takePictureIntent, 1519);
        }
    }

    public static void startCrop(Activity activity, Uri picUri) {
        Intent picker = new ImageCropIntent(activity, picUri);
        activity.startActivityForResult(picker, 4856);
    }

    public static void startGalleryPick(Activity activity) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), 1463);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /** Starts the image search for the given keyword */
    public static void startImageSearch(Activity activity, String keyWord){
        Intent imageSearchIntent = new Intent(activity.getBaseContext(), ImageSearchActivity.class);
        imageSearchIntent.putExtra("keyword", keyWord);
        activity.startActivityForResult(imageSearchIntent, 1443);
    }
}
