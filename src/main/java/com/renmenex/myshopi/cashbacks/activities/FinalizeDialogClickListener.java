/*
 * Sends a dialog button click, with its dialog and button code, to onRetryClicked on the Finalize
 * captured when the listener was created; it adds no logic of its own.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.DialogInterface;

final class FinalizeDialogClickListener implements DialogInterface.OnClickListener {
  private final Finalize target;

  private FinalizeDialogClickListener(Finalize target) {
    this.target = target;
  }

  public static DialogInterface.OnClickListener create(Finalize target) {
    return new FinalizeDialogClickListener(target);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    target.onRetryClicked(dialog, which);
  }
}
