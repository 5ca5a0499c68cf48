package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a LeafletBundle to LeafletManagerImpl.hasCouponResult. Other
 * input throws ClassCastException.
 */
final class CouponResultNotNullFilter implements Func1 {
    private static final CouponResultNotNullFilter instance = new CouponResultNotNullFilter();

    private CouponResultNotNullFilter() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object model) {
        return LeafletManagerImpl.hasCouponResult((LeafletBundle) model);
    }
}
