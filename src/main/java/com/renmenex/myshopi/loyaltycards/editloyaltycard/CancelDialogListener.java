/*
 * Adapts a dialog button click into a call on the edit fragment. create wraps one fragment, and
 * each click passes the dialog and button id unchanged to that fragment's onDialogCancelled.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    private final EditLoyaltyCardFragment presenter;

    private CancelDialogListener(EditLoyaltyCardFragment presenter) {
        this.presenter = presenter;
    }

    public static DialogInterface.OnClickListener create(EditLoyaltyCardFragment presenter) {
        return new CancelDialogListener(presenter);
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        presenter.onDialogCancelled(dialog, id);
    }
}
