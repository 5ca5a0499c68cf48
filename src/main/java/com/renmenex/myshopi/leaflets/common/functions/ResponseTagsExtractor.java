package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

/**
 * Stateless mapper from a LeafletBundle to its tag list, shared as one instance.
 */
final class ResponseTagsExtractor implements rx.c.e_2 {

    private static final ResponseTagsExtractor INSTANCE = new ResponseTagsExtractor();

    private ResponseTagsExtractor() {
    }

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        // Any input other than a LeafletBundle fails with ClassCastException.
        return ((LeafletBundle) bundle).getTags();
    }
}
