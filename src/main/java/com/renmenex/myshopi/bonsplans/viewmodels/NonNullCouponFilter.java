package com.renmenex.myshopi.bonsplans.viewmodels;

import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

final class NonNullCouponFilter implements rx.c.e_2 {
  /**
   * The filter holds no state, so one shared instance serves every loadCoupon call.
   */
  private static final NonNullCouponFilter INSTANCE = new NonNullCouponFilter();

  private NonNullCouponFilter() {
  }

  public static rx.c.e_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object coupon) {
    // Yields true only for a non-null coupon.
    return DealsListViewModel.isCouponPresent((PrintableCoupon) coupon);
  }
}
