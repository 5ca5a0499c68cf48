/*
 * Stateless shared Func1 that maps an emitted LeafletBundle to its retailers, narrowing a fetched
 * bundle stream to retailers; other input fails the cast.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

final class ResponseRetailersExtractor implements Func1 {

    private static final ResponseRetailersExtractor INSTANCE = new ResponseRetailersExtractor();

    private ResponseRetailersExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        return ((LeafletBundle) bundle).getRetailers();
    }
}
