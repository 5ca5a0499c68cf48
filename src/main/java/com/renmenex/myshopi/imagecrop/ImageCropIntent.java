/*
 * Intent that starts ImageCropActivity with the image Uri as an extra; the copy constructor wraps
 * a received intent so getImageUri can read that same extra back.
 */
package com.renmenex.myshopi.imagecrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ImageCropIntent extends Intent {

    public ImageCropIntent(Context context, Uri imageUri) {
        super(context, ImageCropActivity.class);
        putExtra("EXTRA_IMAGE_TO_CROP_URI", imageUri);
    }

    public ImageCropIntent(Intent intent) {
        super(intent);
    }

    public Uri getImageUri() {
        return getParcelableExtra("EXTRA_IMAGE_TO_CROP_URI");
    }
}
