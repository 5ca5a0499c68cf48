/*
 * Click listener that forwards each click on a view to the onItemClick of the
 * ShoppingLists.EditModeAdapter it was created for.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.view.View;

final class ShoppingListsHolderClickListenerA implements View.OnClickListener {

    /**
     * The adapter that receives the clicks; it is fixed at creation.
     */
    private final ShoppingLists.EditModeAdapter holder;

    private ShoppingListsHolderClickListenerA(ShoppingLists.EditModeAdapter holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ShoppingLists.EditModeAdapter holder) {
        return new ShoppingListsHolderClickListenerA(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onItemClick(view);
    }

}
