/*
 * Dialog click listener that keeps one Edit_ShoppingList and passes every click, with its dialog
 * and item index, to onPhotoChoiceClick; each create call returns a fresh instance bound to the
 * given activity.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class EditListSecondaryClickListener implements DialogInterface.OnClickListener {
    private final Edit_ShoppingList activity;

    private EditListSecondaryClickListener(Edit_ShoppingList activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(Edit_ShoppingList activity) {
        return new EditListSecondaryClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onPhotoChoiceClick(dialog, which);
    }
}
