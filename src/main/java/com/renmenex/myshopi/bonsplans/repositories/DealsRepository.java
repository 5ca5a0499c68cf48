/*
 * Supplies deal lists, printable coupon lists and single coupons by id, each delivered as an
 * RxJava Observable.
 */
package com.renmenex.myshopi.bonsplans.repositories;

import com.renmenex.myshopi.bonsplans.models.Deal;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

import java.util.List;

import rx.Observable;

public interface DealsRepository {

    Observable<List<Deal>> getDeals();

    Observable<List<PrintableCoupon>> getPrintableCoupons();

    Observable<PrintableCoupon> getPrintableCoupon(String couponId);

}
