/*
 * Click listener that passes the click to ImageCropActivity.saveCroppedImage; the activity
 * attaches it to the save button only after the image has loaded.
 */
package com.renmenex.myshopi.imagecrop;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
  private final ImageCropActivity activity;
  
  private SaveClickListener(ImageCropActivity activity) {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(ImageCropActivity activity) {
    return new SaveClickListener(activity);
  }
  
  @Override
  public void onClick(View view) {
    this.activity.saveCroppedImage(view);
  }
}
