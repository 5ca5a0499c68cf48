/*
 * One shared, stateless negative-button listener for the dialogs of showRationaleDialog; a click
 * only dismisses the dialog through CashbackScanActivity.dismissDialog, so a single eager instance
 * serves every dialog.
 */
package com.renmenex.myshopi.cashbacks.activities.bank;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CashbackScanActivity.dismissDialog(dialog, which);
    }
}
