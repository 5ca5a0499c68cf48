package com.renmenex.myshopi.storelocator.activities;

import com.renmenex.myshopi.leaflets.common.models.LeafletTag;

import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every caller; each tag goes to Retailers.isNotRecommended.
 */
final class RetailersTagMapper implements Func1<LeafletTag, Object> {
    private static final RetailersTagMapper INSTANCE = new RetailersTagMapper();

    private RetailersTagMapper() {}

    public static Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(LeafletTag tag) {
        return Retailers.isNotRecommended(tag);
    }
}
