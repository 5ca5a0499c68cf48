package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasFavoriteIds. Other input fails
 * the cast.
 */
final class FavoriteIdsNotNullFilter implements Func1 {
    private static final FavoriteIdsNotNullFilter instance = new FavoriteIdsNotNullFilter();

    private FavoriteIdsNotNullFilter() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasFavoriteIds((List) leafletList);
    }
}
