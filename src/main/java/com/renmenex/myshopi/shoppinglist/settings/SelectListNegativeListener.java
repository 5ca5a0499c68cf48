/*
 * Hands clicks from whichever dialog button it is attached to over to SelectList.onNegativeClick,
 * with the dialog and button index unchanged; create is the only way to build one.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.content.DialogInterface;

final class SelectListNegativeListener implements DialogInterface.OnClickListener {
    private final SelectList list;

    private SelectListNegativeListener(SelectList list) {
        this.list = list;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        list.onNegativeClick(dialog, which);

    }
    public static DialogInterface.OnClickListener create(SelectList list) {
        return new SelectListNegativeListener(list);
    }
}
