/*
 * Adapts the manager's fetchNear to RxJava's Func1 so a stream of locations can be mapped through
 * it.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import android.location.Location;

import rx.functions.Func1;

/**
 * Maps each Location to the manager's fetchNear result for that position.
 */
final class LocationToLeaflets implements Func1 {

    /**
     * Unlike the stateless singletons, each instance holds the manager whose fetchNear it calls.
     */
    private final LeafletManagerImpl parent;

    private LocationToLeaflets(LeafletManagerImpl parent) {
        this.parent = parent;
    }

    public static Func1 create(LeafletManagerImpl parent) {
        return new LocationToLeaflets(parent);
    }

    @Override
    public Object call(Object location) {
        return this.parent.fetchNear((Location) location);
    }
}
