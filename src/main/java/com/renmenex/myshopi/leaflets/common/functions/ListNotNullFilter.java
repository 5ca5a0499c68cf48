/*
 * Shared predicate dropping a null leaflet list in leafletsFromCurrent, so a bundle without
 * leaflets makes getLeaflets wait on resultSubject instead of emitting null.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import java.util.List;

import rx.functions.Func1;

final class ListNotNullFilter implements Func1<List<Leaflet2>, Boolean> {
    private static final ListNotNullFilter INSTANCE = new ListNotNullFilter();
    public static Func1<List<Leaflet2>, Boolean> getInstance() { return INSTANCE; }
    private ListNotNullFilter() {}
    @Override
    public Boolean call(List<Leaflet2> items) {
        return LeafletManagerImpl.hasLeafletList(items);
    }
}
