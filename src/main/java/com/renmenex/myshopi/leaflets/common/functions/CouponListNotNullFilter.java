package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasCouponList. Other input fails
 * the cast.
 */
final class CouponListNotNullFilter implements Func1 {
    private static final CouponListNotNullFilter instance = new CouponListNotNullFilter();

    private CouponListNotNullFilter() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasCouponList((List) leafletList);
    }
}
