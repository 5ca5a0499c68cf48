package com.renmenex.myshopi.leaflets.common.functions;

import android.location.Location;

/**
 * Maps each Location to the manager's requestLeaflets result for that position.
 */
final class LocationToLeaflets implements rx.c.e_2 {

    private final LeafletManagerImpl parent;

    private LocationToLeaflets(LeafletManagerImpl parent) {
        this.parent = parent;
    }

    public static rx.c.e_2 create(LeafletManagerImpl parent) {
        return new LocationToLeaflets(parent);
    }

    @Override
    public Object call(Object location) {
        return this.parent.requestLeaflets((Location) location);
    }
}
