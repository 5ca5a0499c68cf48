/*
 * Stateless shared Action1 that forwards each received Location to
 * LeafletManagerImpl.logLocationReceived; it emits nothing, and a non-Location item fails the
 * cast.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import android.location.Location;

import rx.functions.Action1;

final class LocationConsumer implements Action1 {

    private static final LocationConsumer INSTANCE = new LocationConsumer();

    private LocationConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object l) {
        LeafletManagerImpl.logLocationReceived((Location) l);
    }
}
