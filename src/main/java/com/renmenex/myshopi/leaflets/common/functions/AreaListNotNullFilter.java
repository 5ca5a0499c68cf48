package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasAreaList. Other input fails
 * the cast.
 */
final class AreaListNotNullFilter implements Func1 {
    private static final AreaListNotNullFilter instance = new AreaListNotNullFilter();

    private AreaListNotNullFilter() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasAreaList((List) leafletList);
    }
}
