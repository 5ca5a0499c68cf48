/*
 * Filter predicate holding one id; for each Leaflet2 it returns
 * LeafletFilters.matchesLeafletGroupOrId for that id, so getLeafletDetail-style lookups can match
 * either key.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import rx.functions.Func1;

final class LeafletFavoriteFunc implements Func1<Leaflet2, Boolean> {
    public static Func1<Leaflet2, Boolean> of(String id) {
        return new LeafletFavoriteFunc(id);
    }
    private LeafletFavoriteFunc(String id) {
        this.key = id;
    }
    @Override
    public Boolean call(Leaflet2 leaflet) {
        return LeafletFilters.matchesLeafletGroupOrId(key, leaflet);
    }
    private final String key;
}
