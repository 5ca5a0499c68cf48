/*
 * Rx callback that passes each emitted count to ShoppingLists.updateInviteBadge.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import rx.functions.Action1;

final class ShoppingListsOnCountHandler implements Action1<Integer> {

    private final ShoppingLists lists;

    private ShoppingListsOnCountHandler(ShoppingLists lists) {
        this.lists = lists;
    }

    public static Action1<Integer> create(ShoppingLists lists) {
        return new ShoppingListsOnCountHandler(lists);
    }

    @Override
    public void call(Integer count) {
        // The Integer is unboxed or passed as it is, depending on updateInviteBadge's parameter.
        lists.updateInviteBadge(count);
    }

}
