/*
 * Result intent carrying the cropped image's Uri; the copy constructor wraps the returned intent
 * so getCroppedImageUri reads the same extra key.
 */
package com.renmenex.myshopi.imagecrop;

import android.content.Intent;
import android.net.Uri;

public class ImageCropResultIntent extends Intent {

    public ImageCropResultIntent(Uri croppedImageUri) {
        putExtra("EXTRA_CROPPED_IMAGE_URI", croppedImageUri);
    }

    public ImageCropResultIntent(Intent intent) {
        super(intent);
    }

    public Uri getCroppedImageUri() {
        return getParcelableExtra("EXTRA_CROPPED_IMAGE_URI");
    }
}
