/*
 * Routes a dialog button click, with the dialog and the pressed button code, to the static
 * CashbackSteps.retryCameraPermission; it has no fields, so the one shared instance from
 * instance() serves every dialog.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.DialogInterface;

final class CashbackStepsDialogClickListener implements DialogInterface.OnClickListener {
  private static final CashbackStepsDialogClickListener INSTANCE = new CashbackStepsDialogClickListener();

  private CashbackStepsDialogClickListener() {
  }

  public static DialogInterface.OnClickListener instance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    CashbackSteps.retryCameraPermission(dialog, which);
  }
}
