package com.renmenex.myshopi.leaflets.common.functions;

import android.location.Location;

/**
 * Shared stateless callback that forwards each Location to a static handler on the manager.
 */
final class LocationConsumer implements rx.c.b_2 {

    private static final LocationConsumer INSTANCE = new LocationConsumer();

    private LocationConsumer() {
    }

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object l) {
        LeafletManagerImpl.onLocationReceived((Location) l);
    }
}
