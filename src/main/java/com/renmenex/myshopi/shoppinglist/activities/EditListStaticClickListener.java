/*
 * Stateless dialog listener whose single shared instance, returned by every create call, hands
 * each click with its dialog and index to the static Edit_ShoppingList.dismissDialog.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class EditListStaticClickListener implements DialogInterface.OnClickListener {
    private static final EditListStaticClickListener instance = new EditListStaticClickListener();

    private EditListStaticClickListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Edit_ShoppingList.dismissDialog(dialog, which);
    }
}
