/*
 * Forwards a dialog button click, with the dialog and button code, to onCancelClicked on the
 * Finalize captured at creation; the code that attaches it decides which button it serves.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.DialogInterface;

final class FinalizePositiveClickListener implements DialogInterface.OnClickListener {
  private final Finalize target;

  private FinalizePositiveClickListener(Finalize target) {
    this.target = target;
  }

  public static DialogInterface.OnClickListener create(Finalize target) {
    return new FinalizePositiveClickListener(target);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    target.onCancelClicked(dialog, which);
  }
}
