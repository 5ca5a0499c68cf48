/*
 * Adapts DealsListViewModel's coupon-selection handler to an RxJava Action1, so that each coupon
 * emitted by a stream is passed to the view model, which then opens it through its navigator.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import rx.functions.Action1;

import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

final class CouponClickAction implements Action1 {
  private final DealsListViewModel viewModel;

  private CouponClickAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(DealsListViewModel viewModel) {
    return new CouponClickAction(viewModel);
  }

  @Override
  public void call(Object coupon) {
    // The raw Action1 receives a plain Object, so the cast depends on the stream emitting
    // PrintableCoupon values.
    viewModel.onCouponSelected((PrintableCoupon) coupon);
  }
}
