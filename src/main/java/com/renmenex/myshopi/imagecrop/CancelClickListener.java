/*
 * Click listener that passes the click to ImageCropActivity.cancel, closing the crop screen;
 * instances come only from create.
 */
package com.renmenex.myshopi.imagecrop;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
  private final ImageCropActivity activity;
  
  private CancelClickListener(ImageCropActivity activity) {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(ImageCropActivity activity) {
    return new CancelClickListener(activity);
  }
  
  @Override
  public void onClick(View view) {
    this.activity.cancel(view);
  }
}
