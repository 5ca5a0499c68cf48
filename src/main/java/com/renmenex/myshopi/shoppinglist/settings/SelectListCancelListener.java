/*
 * Passes a dialog's cancel event, raised for example by a back press on a cancelable dialog,
 * straight to SelectList.onCancel; create is the only way to build one.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.content.DialogInterface;

final class SelectListCancelListener implements DialogInterface.OnCancelListener {
    private final SelectList list;

    private SelectListCancelListener(SelectList list) {
        this.list = list;
    }

    @Override public void onCancel(DialogInterface dialog) {
        list.onCancel(dialog);

    }
    public static DialogInterface.OnCancelListener create(SelectList list) {
        return new SelectListCancelListener(list);
    }
}
