/*
 * Adapts StoreLocatorActivity to an Rx Action1, so a Location stream can be subscribed straight to
 * the activity.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.location.Location;

import rx.functions.Action1;

/**
 * Hands each location emitted by the stream to the activity's moveToLocation.
 */
final class StoreLocatorLocationAction implements Action1<Location> {
    private final StoreLocatorActivity activity;

    private StoreLocatorLocationAction(StoreLocatorActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a raw Action1, so the Location element type is not checked at the subscribe site.
     */
    public static Action1 create(StoreLocatorActivity activity) {
        return new StoreLocatorLocationAction(activity);
    }

    @Override
    public void call(final Location location) {
        activity.moveToLocation(location);
    }
}
