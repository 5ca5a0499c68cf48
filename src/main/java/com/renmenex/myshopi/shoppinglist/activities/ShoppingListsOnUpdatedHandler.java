/*
 * Rx callback that calls ShoppingLists.onSharesChanged on each emission.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import rx.functions.Action1;

final class ShoppingListsOnUpdatedHandler implements Action1<Void> {

    private final ShoppingLists lists;

    private ShoppingListsOnUpdatedHandler(ShoppingLists lists) {
        this.lists = lists;
    }

    public static Action1<Void> create(ShoppingLists lists) {
        return new ShoppingListsOnUpdatedHandler(lists);
    }

    @Override
    public void call(Void empty) {
        // A Void can only be null, so the call carries only the fact that an emission happened.
        lists.onSharesChanged(empty);
    }

}
