/*
 * Argument-free Rx action that calls onLocationCompleted on the StoreLocatorActivity given to
 * create, for use wherever a stream expects an Action0.
 */
package com.renmenex.myshopi.storelocator.activities;

import rx.functions.Action0;

final class StoreLocatorCompletionAction implements Action0 {
    private final StoreLocatorActivity activity;

    private StoreLocatorCompletionAction(StoreLocatorActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(StoreLocatorActivity activity) {
        return new StoreLocatorCompletionAction(activity);
    }

    @Override
    public void call() {
        activity.onLocationCompleted();
    }
}
