/*
 * Dialog button listener bound to one Edit_ShoppingList activity; each click, with its dialog and
 * button index, goes unchanged to that activity's onRationaleOkClick, and create builds a new
 * instance per call.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class EditListPrimaryClickListener implements DialogInterface.OnClickListener {
    private final Edit_ShoppingList activity;

    private EditListPrimaryClickListener(Edit_ShoppingList activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(Edit_ShoppingList activity) {
        return new EditListPrimaryClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onRationaleOkClick(dialog, which);
    }
}
