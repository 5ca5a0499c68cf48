/*
 * Implements DragSortListView.h and forwards each b_ call's from and to positions unchanged to
 * moveList on the ShoppingLists screen given to create.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import com.mobeta.android.dslv.DragSortListView;

final class ShoppingListsReorderListener implements DragSortListView.h {
    private final ShoppingLists lists;

    private ShoppingListsReorderListener(ShoppingLists lists) {
        this.lists = lists;
    }

    public static DragSortListView.h create(ShoppingLists lists) {
        return new ShoppingListsReorderListener(lists);
    }

    @Override
    public void b_(int from, int to) {
        lists.moveList(from, to);
    }
}
