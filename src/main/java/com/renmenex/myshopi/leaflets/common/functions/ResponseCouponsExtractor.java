/*
 * Stateless shared Func1 that maps an emitted LeafletBundle to its coupons, narrowing a fetched
 * bundle stream to coupons; other input fails the cast.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

final class ResponseCouponsExtractor implements Func1 {

    private static final ResponseCouponsExtractor INSTANCE = new ResponseCouponsExtractor();

    private ResponseCouponsExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        return ((LeafletBundle) bundle).getCoupons();
    }
}
