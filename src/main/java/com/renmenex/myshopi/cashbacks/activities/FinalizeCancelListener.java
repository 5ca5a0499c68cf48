/*
 * When a dialog is cancelled, for example by a back press, calls the static Finalize.retryLoadLess
 * with the Finalize captured at creation and the cancelled dialog.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.DialogInterface;

final class FinalizeCancelListener implements DialogInterface.OnCancelListener {
  private final Finalize target;

  private FinalizeCancelListener(Finalize target) {
    this.target = target;
  }

  public static DialogInterface.OnCancelListener create(Finalize target) {
    return new FinalizeCancelListener(target);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    Finalize.retryLoadLess(target, dialog);
  }
}
