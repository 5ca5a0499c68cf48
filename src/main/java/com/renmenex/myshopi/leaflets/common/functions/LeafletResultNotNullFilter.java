/*
 * Shared stateless predicate that retailersFromCurrent-style chains use; here leafletsFromCurrent
 * drops a null lastResult so getLeaflets falls through to resultSubject.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

final class LeafletResultNotNullFilter implements Func1<LeafletBundle, Boolean> {
    private static final LeafletResultNotNullFilter INSTANCE = new LeafletResultNotNullFilter();
    public static Func1<LeafletBundle, Boolean> getInstance() { return INSTANCE; }
    private LeafletResultNotNullFilter() {}
    @Override
    public Boolean call(LeafletBundle bundle) {
        return LeafletManagerImpl.hasLeafletResult(bundle);
    }
}
