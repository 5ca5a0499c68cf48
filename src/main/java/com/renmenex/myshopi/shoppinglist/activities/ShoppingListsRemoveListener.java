/*
 * Implements DragSortListView.m and forwards each call of a, with its position unchanged, to
 * removeAt on the ShoppingLists screen given to create.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import com.mobeta.android.dslv.DragSortListView;

final class ShoppingListsRemoveListener implements DragSortListView.m {
    private final ShoppingLists lists;

    private ShoppingListsRemoveListener(ShoppingLists lists) {
        this.lists = lists;
    }

    public static DragSortListView.m create(ShoppingLists lists) {
        return new ShoppingListsRemoveListener(lists);
    }

    @Override
    public void a(int position) {
        lists.removeAt(position);
    }
}
