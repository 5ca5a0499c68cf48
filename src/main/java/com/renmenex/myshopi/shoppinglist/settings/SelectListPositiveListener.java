/*
 * Hands clicks from whichever dialog button it is attached to over to SelectList.onPositiveClick,
 * with the dialog and button index unchanged; create is the only way to build one.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.content.DialogInterface;

final class SelectListPositiveListener implements DialogInterface.OnClickListener {
    private final SelectList list;

    private SelectListPositiveListener(SelectList list) {
        this.list = list;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        list.onPositiveClick(dialog, which);

    }
    public static DialogInterface.OnClickListener create(SelectList list) {
        return new SelectListPositiveListener(list);
    }
}
