/*
 * Func2 that merges a leaflet bundle with a favorites list through the manager's markFavorites,
 * also passing the retailer list captured at creation.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import java.util.List;

import rx.functions.Func2;

final class ResponseCombiner implements Func2 {

    private final LeafletManagerImpl parent;

    private final List retailers;

    private ResponseCombiner(LeafletManagerImpl parent, List retailers) {
        this.parent = parent;
        this.retailers = retailers;
    }

    public static Func2 create(
        LeafletManagerImpl manager,
        List list) {

        return new ResponseCombiner(manager, list);
    }

    @Override
    public Object call(Object bundle, Object favoriteRetailers) {
        // Argument order is fixed: the first source must emit a LeafletBundle and the second a
        // List, else the casts throw ClassCastException.
        return this.parent.markFavorites(this.retailers, (LeafletBundle) bundle, (List) favoriteRetailers);
    }
}
