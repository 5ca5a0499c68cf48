package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasRetailerList. Other input fails
 * the cast.
 */
final class RetailerListNotNullFilter implements Func1 {
    private static final RetailerListNotNullFilter instance = new RetailerListNotNullFilter();

    private RetailerListNotNullFilter() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasRetailerList((List) leafletList);
    }
}
