package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

/**
 * Stateless mapper from a LeafletBundle to its retailer list, shared as one instance.
 */
final class ResponseRetailersExtractor implements rx.c.e_2 {

    private static final ResponseRetailersExtractor INSTANCE = new ResponseRetailersExtractor();

    private ResponseRetailersExtractor() {
    }

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        // Any input other than a LeafletBundle fails with ClassCastException.
        return ((LeafletBundle) bundle).getRetailers();
    }
}
