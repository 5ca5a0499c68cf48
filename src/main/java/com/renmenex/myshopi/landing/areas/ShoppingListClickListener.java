/*
 * Click listener bound to one shopping list: a tap calls ShoppingListArea.onShoppingListClicked
 * with the stored activity and list, which records the usage time and asks the landing activity to
 * open that list.
 */
package com.renmenex.myshopi.landing.areas;

import android.view.View;

import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;

final class ShoppingListClickListener implements View.OnClickListener {
    private final LandingPageActivity activity;
    /**
     * Captured when the tile is built, so each tile opens its own list.
     */
    private final ShoppingList list;

    private ShoppingListClickListener(final LandingPageActivity activity, final ShoppingList list) {
        this.activity = activity;
        this.list = list;
    }

    public static View.OnClickListener of(final LandingPageActivity activity, final ShoppingList list) {
        return new ShoppingListClickListener(activity, list);
    }

    @Override
    public void onClick(final View view) {
        ShoppingListArea.onShoppingListClicked(this.activity, this.list, view);
    }
}
