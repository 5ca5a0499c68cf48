/*
 * Rx error consumer: each Throwable it is given goes unchanged to onLocationError on the
 * StoreLocatorActivity passed to create, and the class holds only that reference.
 */
package com.renmenex.myshopi.storelocator.activities;

import rx.functions.Action1;

final class StoreLocatorErrorAction implements Action1<Throwable> {
    private final StoreLocatorActivity activity;

    private StoreLocatorErrorAction(StoreLocatorActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(StoreLocatorActivity activity) {
        return new StoreLocatorErrorAction(activity);
    }

    @Override
    public void call(final Throwable error) {
        activity.onLocationError(error);
    }
}
