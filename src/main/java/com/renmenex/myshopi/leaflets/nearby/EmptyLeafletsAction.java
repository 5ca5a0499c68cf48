/*
 * Next-item handler for the combined leaflet load. It casts each item to List and passes it to
 * LeafletsPresenter.ignoreList, whose body is empty, so the subscription's own handler does
 * nothing with the results.
 */
package com.renmenex.myshopi.leaflets.nearby;

import java.util.List;

import rx.functions.Action1;

final class EmptyLeafletsAction implements Action1 {
    private static final EmptyLeafletsAction INSTANCE = new EmptyLeafletsAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private EmptyLeafletsAction() {
    }

    @Override
    public void call(Object arg) {
        LeafletsPresenter.ignoreList((List) arg);
    }
}
