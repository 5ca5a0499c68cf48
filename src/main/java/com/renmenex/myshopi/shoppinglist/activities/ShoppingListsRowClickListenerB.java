/*
 * Click listener that forwards each click to the onItemClick of the
 * ShoppingLists.ShoppingListAdapter it was created for.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.view.View;

final class ShoppingListsRowClickListenerB implements View.OnClickListener {

    /**
     * The adapter that receives the clicks; it is fixed at creation.
     */
    private final ShoppingLists.ShoppingListAdapter row;

    private ShoppingListsRowClickListenerB(ShoppingLists.ShoppingListAdapter row) {
        this.row = row;
    }

    public static View.OnClickListener create(ShoppingLists.ShoppingListAdapter row) {
        return new ShoppingListsRowClickListenerB(row);
    }

    @Override
    public void onClick(View view) {
        row.onItemClick(view);
    }

}
