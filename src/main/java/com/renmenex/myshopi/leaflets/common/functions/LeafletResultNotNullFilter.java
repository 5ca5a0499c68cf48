package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.c.e_2;

/**
 * Accepts any non-null bundle. LeafletsOfResultFunc, applied after it, reads the bundle without
 * its own null check.
 */
final class LeafletResultNotNullFilter implements e_2<LeafletBundle, Boolean> {
    private static final LeafletResultNotNullFilter INSTANCE = new LeafletResultNotNullFilter();
    public static e_2<LeafletBundle, Boolean> getInstance() { return INSTANCE; }
    private LeafletResultNotNullFilter() {}
    @Override
    public Boolean call(LeafletBundle bundle) {
        return LeafletManagerImpl.hasResult5(bundle);
    }
}
