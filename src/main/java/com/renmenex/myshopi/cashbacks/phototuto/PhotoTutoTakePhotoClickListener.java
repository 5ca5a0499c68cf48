/*
 * Sends clicks on the step button to the fragment's onTakePhotoClicked, where the presenter
 * chooses between the next page and capture; create is the only way to build one.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

final class PhotoTutoTakePhotoClickListener implements android.view.View.OnClickListener {
  private final PhotoTutoFragment fragment;

  private PhotoTutoTakePhotoClickListener(PhotoTutoFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(PhotoTutoFragment fragment) {
    return new PhotoTutoTakePhotoClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View view) {
    fragment.onTakePhotoClicked(view);
  }
}
