/*
 * A single stateless RxJava Func1 shared by all callers. loadCoupon uses it as a filter, so only
 * non-null coupons reach the click action.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import rx.functions.Func1;

import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

final class NonNullCouponFilter implements Func1 {
  private static final NonNullCouponFilter INSTANCE = new NonNullCouponFilter();

  private NonNullCouponFilter() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object coupon) {
    // Delegates to DealsListViewModel.isCouponPresent, which returns true exactly when the coupon
    // is not null.
    return DealsListViewModel.isCouponPresent((PrintableCoupon) coupon);
  }
}
