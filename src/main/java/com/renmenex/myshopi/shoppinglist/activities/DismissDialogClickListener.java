/*
 * Shared dialog button listener that dismisses the dialog through
 * CreateListOtherFragment.dismissDialog; one stateless instance is built once and returned by
 * every create call.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    private static final DismissDialogClickListener instance = new DismissDialogClickListener();

    private DismissDialogClickListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CreateListOtherFragment.dismissDialog(dialog, which);
    }
}
