/*
 * Sends each dialog button click, with the dialog and button code, to the static
 * SavingsActionSteps.retryCameraPermission; since it has no fields, the single shared instance
 * from instance() serves all dialogs.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.DialogInterface;

final class SavingsActionStepsDialogClickListener implements DialogInterface.OnClickListener {
  private static final SavingsActionStepsDialogClickListener INSTANCE = new SavingsActionStepsDialogClickListener();

  private SavingsActionStepsDialogClickListener() {
  }

  public static DialogInterface.OnClickListener instance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SavingsActionSteps.retryCameraPermission(dialog, which);
  }
}
