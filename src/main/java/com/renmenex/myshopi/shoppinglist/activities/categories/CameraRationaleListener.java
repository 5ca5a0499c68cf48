/*
 * Turns a dialog button click into a call to the fragment's onCameraRationaleConfirmed, with the
 * same dialog and button index. Instances come only from the static of factory.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.content.DialogInterface;

final class CameraRationaleListener implements DialogInterface.OnClickListener {

  private final ShoppingListFragment fragment;

  private CameraRationaleListener(ShoppingListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.fragment.onCameraRationaleConfirmed(dialog, which);
  }

  public static DialogInterface.OnClickListener of(ShoppingListFragment fragment) {
    return new CameraRationaleListener(fragment);
  }
}
