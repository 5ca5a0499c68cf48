/*
 * Forwards a dialog button click to the edit fragment's onRationaleAccepted, passing the dialog
 * and button id unchanged. Instances come only from create, which binds the fragment that receives
 * each call.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.content.DialogInterface;

final class ConfirmDialogForwarder implements DialogInterface.OnClickListener {
    private final EditLoyaltyCardFragment presenter;

    private ConfirmDialogForwarder(EditLoyaltyCardFragment presenter) {
        this.presenter = presenter;
    }

    public static DialogInterface.OnClickListener create(EditLoyaltyCardFragment presenter) {
        return new ConfirmDialogForwarder(presenter);
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        presenter.onRationaleAccepted(dialog, id);
    }
}
