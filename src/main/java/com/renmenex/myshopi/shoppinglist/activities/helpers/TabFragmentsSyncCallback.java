package com.renmenex.myshopi.shoppinglist.activities.helpers;

import rx.functions.Action1;

/**
 * Forwards each emitted value from an RxJava stream, cast to Void, to onCartChanged on one
 * Tab_Fragments; create builds a new instance on every call.
 */
final class TabFragmentsSyncCallback implements Action1 {

    private final Tab_Fragments fragments;

    private TabFragmentsSyncCallback(Tab_Fragments fragments) {
        this.fragments = fragments;
    }

    public static Action1 create(Tab_Fragments fragments) {
        return new TabFragmentsSyncCallback(fragments);
    }

    @Override
    public void call(Object arg) {
        fragments.onCartChanged((Void) arg);
    }
}
