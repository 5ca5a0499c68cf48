package com.renmenex.myshopi.bonsplans.viewmodels;

/**
 * Runs when the coupons stream completes and triggers onCouponsLoaded, which notifies the
 * navigator.
 */
final class CouponsCompletedAction implements rx.c.a_2 {
  private final DealsListViewModel viewModel;

  private CouponsCompletedAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static rx.c.a_2 create(DealsListViewModel viewModel) {
    return new CouponsCompletedAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.onCouponsLoaded();
  }
}
