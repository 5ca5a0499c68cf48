/*
 * Filter predicate holding one coupon id; for each PrintableCoupon it returns whatever
 * LeafletFilters.matchesCouponId gives for that id and coupon. A new instance is made per id.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

import rx.functions.Func1;

final class CouponKeyFunc implements Func1<PrintableCoupon, Boolean> {
    public static Func1<PrintableCoupon, Boolean> of(String id) {
        return new CouponKeyFunc(id);
    }
    private CouponKeyFunc(String id) { this.key = id; }
    @Override
    public Boolean call(PrintableCoupon coupon) {
        return LeafletFilters.matchesCouponId(key, coupon);
    }
    private final String key;
}
