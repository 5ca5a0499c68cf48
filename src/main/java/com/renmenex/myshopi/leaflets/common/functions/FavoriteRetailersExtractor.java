package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailerIds;

/**
 * Stateless mapper from a LeafletRetailerIds response to its retailer ID list, shared as one
 * instance.
 */
final class FavoriteRetailersExtractor implements rx.c.e_2 {
    private static final FavoriteRetailersExtractor INSTANCE = new FavoriteRetailersExtractor();

    private FavoriteRetailersExtractor() {
    }

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        // Any input other than LeafletRetailerIds fails with ClassCastException.
        return ((LeafletRetailerIds) bundle).getRetailerIds();
    }
}
