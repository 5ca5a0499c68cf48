/*
 * Dialog click listener that carries a number and a label fixed when create builds it. On each
 * click it hands those two values, with the clicked dialog and button id, to the fragment's
 * onNumberConfirmed, so the fragment gets the values given at creation.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private final EditLoyaltyCardFragment presenter;
    private final String number;
    private final String label;

    private ConfirmDialogListener(EditLoyaltyCardFragment presenter, String number, String label) {
        this.presenter = presenter;
        this.number = number;
        this.label = label;
    }

    public static DialogInterface.OnClickListener create(EditLoyaltyCardFragment presenter,
            String number, String label) {
        return new ConfirmDialogListener(presenter, number, label);
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        presenter.onNumberConfirmed(number, label, dialog, id);
    }
}
