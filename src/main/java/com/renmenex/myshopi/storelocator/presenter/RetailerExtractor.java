/*
 * Shared stateless map step of the load stream. It replaces each emitted Store with its attached
 * LeafletRetailer, so the later callbacks receive the retailer.
 */
package com.renmenex.myshopi.storelocator.presenter;

import com.renmenex.myshopi.storelocator.model.Store;

final class RetailerExtractor implements rx.functions.Func1 {

    private static final RetailerExtractor INSTANCE = new RetailerExtractor();

    private RetailerExtractor() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return ((Store) object).getRetailer();
    }
}
