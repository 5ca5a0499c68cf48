/*
 * Stateless shared Func1 that maps a LeafletRetailerIds favorites response to whatever its
 * getRetailerIds returns; any other emitted type fails the cast.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailerIds;

import rx.functions.Func1;

final class FavoriteRetailersExtractor implements Func1 {
    private static final FavoriteRetailersExtractor INSTANCE = new FavoriteRetailersExtractor();

    private FavoriteRetailersExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        return ((LeafletRetailerIds) bundle).getRetailerIds();
    }
}
