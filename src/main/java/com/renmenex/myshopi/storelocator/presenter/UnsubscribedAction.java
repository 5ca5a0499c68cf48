/*
 * Shared stateless onNext callback for removing a favorite; it casts each item to Void and
 * forwards it to the static no-op onUnsubscribeDone.
 */
package com.renmenex.myshopi.storelocator.presenter;

final class UnsubscribedAction implements rx.functions.Action1 {

    private static final UnsubscribedAction INSTANCE = new UnsubscribedAction();

    private UnsubscribedAction() {

    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        StorePresenter.onUnsubscribeDone((Void) object);
    }
}
