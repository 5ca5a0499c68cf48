/*
 * Shared stateless onNext callback for adding a favorite; it casts each item to Void and forwards
 * it to the presenter's static no-op onSubscribeDone.
 */
package com.renmenex.myshopi.storelocator.presenter;

final class FavoriteSubscribedAction implements rx.functions.Action1 {

    private static final FavoriteSubscribedAction INSTANCE = new FavoriteSubscribedAction();

    private FavoriteSubscribedAction() {

    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        StorePresenter.onSubscribeDone((Void) object);
    }
}
