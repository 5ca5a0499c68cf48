/*
 * Click listener that forwards each click on a view to the onShareClick of the
 * ShoppingLists.EditModeAdapter it was created for.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.view.View;

final class ShoppingListsHolderClickListenerB implements View.OnClickListener {

    /**
     * The adapter that receives the clicks; it is fixed at creation.
     */
    private final ShoppingLists.EditModeAdapter holder;

    private ShoppingListsHolderClickListenerB(ShoppingLists.EditModeAdapter holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ShoppingLists.EditModeAdapter holder) {
        return new ShoppingListsHolderClickListenerB(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onShareClick(view);
    }

}
