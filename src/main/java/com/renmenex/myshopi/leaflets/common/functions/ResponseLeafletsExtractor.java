package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

/**
 * Stateless mapper from a LeafletBundle to its leaflet list, shared as one instance.
 */
final class ResponseLeafletsExtractor implements rx.c.e_2 {

    private static final ResponseLeafletsExtractor INSTANCE = new ResponseLeafletsExtractor();

    private ResponseLeafletsExtractor() {
    }

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        // Any input other than a LeafletBundle fails with ClassCastException.
        return ((LeafletBundle) bundle).getLeaflets();
    }
}
