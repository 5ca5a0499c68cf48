/*
 * Rx error callback: each Throwable it receives goes to showError on the Retailers instance given
 * to create, and the class holds no other state.
 */
package com.renmenex.myshopi.storelocator.activities;

import rx.functions.Action1;

final class RetailersErrorAction implements Action1<Throwable> {
    private final Retailers retailers;

    private RetailersErrorAction(Retailers retailers) {
        this.retailers = retailers;
    }

    public static Action1 create(Retailers retailers) {
        return new RetailersErrorAction(retailers);
    }

    @Override
    public void call(Throwable throwable) {
        retailers.showError(throwable);
    }
}
