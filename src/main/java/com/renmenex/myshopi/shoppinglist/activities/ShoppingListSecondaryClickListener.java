/*
 * Keeps a ShoppingLists screen and the list passed to create in final fields and hands that pair,
 * with the clicked dialog and button index, to onLeaveListConfirmed.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

import com.renmenex.myshopi.shoppinglist.models.ShoppingList;

/**
 * Binds one list, so the button always passes that same list to onLeaveListConfirmed.
 */
final class ShoppingListSecondaryClickListener implements DialogInterface.OnClickListener {
    private final ShoppingLists lists;
    private final ShoppingList list;

    private ShoppingListSecondaryClickListener(ShoppingLists lists, ShoppingList list) {
        this.lists = lists;
        this.list = list;
    }

    /**
     * Call once per dialog with the list that dialog concerns; the bound list cannot be changed
     * afterwards, so another list needs another instance.
     */
    public static DialogInterface.OnClickListener create(ShoppingLists lists, ShoppingList list) {
        return new ShoppingListSecondaryClickListener(lists, list);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        lists.onLeaveListConfirmed(list, dialog, which);
    }
}
