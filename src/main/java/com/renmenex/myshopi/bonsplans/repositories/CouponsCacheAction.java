/*
 * A side-effect step in the coupon fetch stream: each list the stream emits is stored in the
 * repository cache, together with a new timestamp, through setPrintableCoupons.
 */
package com.renmenex.myshopi.bonsplans.repositories;

import java.util.List;

import rx.functions.Action1;

final class CouponsCacheAction implements Action1 {

    private final DealsRepositoryImpl repository;

    private CouponsCacheAction(DealsRepositoryImpl repository) {
        this.repository = repository;
    }

    public static Action1 create(DealsRepositoryImpl repository) {
        return new CouponsCacheAction(repository);
    }

    @Override
    public void call(Object coupons) {
        repository.setPrintableCoupons((List) coupons);
    }

}
