/*
 * Forwards each value emitted by an RxJava stream to onPurchaseCountChanged on one Tab_Fragments,
 * casting it to Integer; create returns a new instance each call.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import rx.functions.Action1;

final class TabFragmentsCountCallback implements Action1 {

    private final Tab_Fragments fragments;

    private TabFragmentsCountCallback(Tab_Fragments fragments) {
        this.fragments = fragments;
    }

    public static Action1 create(Tab_Fragments fragments) {
        return new TabFragmentsCountCallback(fragments);
    }

    @Override
    public void call(Object arg) {
        fragments.onPurchaseCountChanged((Integer) arg);
    }
}
