/*
 * Long-click listener that forwards each long press to the onItemLongClick of the
 * ShoppingLists.ShoppingListAdapter it was created for.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.view.View;

final class ShoppingListsRowLongClickListener implements View.OnLongClickListener {

    private final ShoppingLists.ShoppingListAdapter row;

    private ShoppingListsRowLongClickListener(ShoppingLists.ShoppingListAdapter row) {
        this.row = row;
    }

    public static View.OnLongClickListener create(ShoppingLists.ShoppingListAdapter row) {
        return new ShoppingListsRowLongClickListener(row);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true tells Android the long press was consumed, so no normal click follows it.
        return row.onItemLongClick(view);
    }

}
