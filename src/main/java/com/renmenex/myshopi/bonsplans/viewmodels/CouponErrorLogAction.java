package com.renmenex.myshopi.bonsplans.viewmodels;

final class CouponErrorLogAction implements rx.c.b_2 {
  /**
   * Holds the cardId passed to loadCoupon, which is logged when that load fails.
   */
  private final String dealId;

  private CouponErrorLogAction(String dealId) {
    this.dealId = dealId;
  }

  public static rx.c.b_2 create(String dealId) {
    return new CouponErrorLogAction(dealId);
  }

  @Override
  public void call(Object error) {
    DealsListViewModel.logCouponError(dealId, (Throwable) error);
  }
}
