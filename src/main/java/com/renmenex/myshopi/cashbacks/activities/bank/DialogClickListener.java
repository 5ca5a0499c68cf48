/*
 * Adapts a dialog button click to CashbackScanActivity.enterBarcodeManually, passing the dialog
 * and the clicked button index straight through; instances come only from the static create
 * factory, since the constructor is private.
 */
package com.renmenex.myshopi.cashbacks.activities.bank;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private final CashbackScanActivity activity;

    private DialogClickListener(CashbackScanActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(CashbackScanActivity activity) {
        return new DialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.enterBarcodeManually(dialogInterface, i);
    }
}
