/*
 * Shared stateless predicate that retailersFromCurrent uses to drop a null lastResult, so
 * getRetailers falls through to resultSubject instead of reading a missing bundle.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

final class RetailerResultNotNullFilter implements Func1<LeafletBundle, Boolean> {
    private static final RetailerResultNotNullFilter INSTANCE = new RetailerResultNotNullFilter();
    public static Func1<LeafletBundle, Boolean> getInstance() { return INSTANCE; }
    private RetailerResultNotNullFilter() {}
    @Override
    public Boolean call(LeafletBundle bundle) {
        return LeafletManagerImpl.hasRetailerResult(bundle);
    }
}
