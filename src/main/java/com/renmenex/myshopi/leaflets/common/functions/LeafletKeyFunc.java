/*
 * Filter predicate holding one leaflet id; for each Leaflet2 it returns
 * LeafletFilters.matchesLeafletId for that id. Each call to of builds a separate instance.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import rx.functions.Func1;

final class LeafletKeyFunc implements Func1<Leaflet2, Boolean> {
    public static Func1<Leaflet2, Boolean> of(String id) {
        return new LeafletKeyFunc(id);
    }
    private LeafletKeyFunc(String id) {
        this.key = id;
    }
    @Override
    public Boolean call(Leaflet2 leaflet) {
        return LeafletFilters.matchesLeafletId(key, leaflet);
    }
    private final String key;
}
