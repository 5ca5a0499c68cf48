/*
 * Wraps the static DealsListViewModel.logCouponError as an RxJava error callback. It holds the ID
 * given at creation, so the log line names the coupon that failed.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import rx.functions.Action1;

final class CouponErrorLogAction implements Action1 {
  private final String dealId;

  private CouponErrorLogAction(String dealId) {
    this.dealId = dealId;
  }

  public static Action1 create(String dealId) {
    return new CouponErrorLogAction(dealId);
  }

  @Override
  public void call(Object error) {
    DealsListViewModel.logCouponError(dealId, (Throwable) error);
  }
}
