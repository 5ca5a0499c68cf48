/*
 * Carries the activity and the clicked cell's drawable onto the worker thread started by
 * saveImageFromView. There, run calls returnImageResult to save the bitmap and finish with the
 * result.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import android.graphics.drawable.Drawable;

final class SetResultRunnable implements Runnable {

    private final ImageSearchActivity activity;
    private final Drawable drawable;

    private SetResultRunnable(ImageSearchActivity imageSearchActivity, Drawable drawable) {

        this.activity = imageSearchActivity;
        this.drawable = drawable;
    }

    public static Runnable create(ImageSearchActivity imageSearchActivity, Drawable drawable) {
        return new SetResultRunnable(imageSearchActivity, drawable);
    }

    @Override
    public void run() {

        activity.returnImageResult(drawable);
    }
}
