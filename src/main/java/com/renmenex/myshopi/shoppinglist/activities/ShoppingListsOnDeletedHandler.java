/*
 * Rx callback that calls ShoppingLists.onInvitesChanged on each emission.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import rx.functions.Action1;

final class ShoppingListsOnDeletedHandler implements Action1<Void> {

    private final ShoppingLists lists;

    private ShoppingListsOnDeletedHandler(ShoppingLists lists) {
        this.lists = lists;
    }

    public static Action1<Void> create(ShoppingLists lists) {
        return new ShoppingListsOnDeletedHandler(lists);
    }

    @Override
    public void call(Void empty) {
        // A Void can only be null, so the call carries only the fact that an emission happened.
        lists.onInvitesChanged(empty);
    }

}
