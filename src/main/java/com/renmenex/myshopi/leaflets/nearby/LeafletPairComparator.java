/*
 * Shared stateless comparator for toSortedList in the last-leaflets stream. It casts both
 * arguments to Leaflet2 and returns LeafletUtils.compareStartDate, so that stream is ordered by
 * start date before take(6).
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.functions.LeafletUtils;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import rx.functions.Func2;

final class LeafletPairComparator implements Func2 {
    private static final LeafletPairComparator INSTANCE = new LeafletPairComparator();

    public static Func2 getInstance() {
        return INSTANCE;
    }

    private LeafletPairComparator() {
    }

    @Override
    public Object call(Object arg, Object arg2) {
        return LeafletUtils.compareStartDate((Leaflet2) arg, (Leaflet2) arg2);
    }
}
