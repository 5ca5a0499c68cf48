package com.renmenex.myshopi.bonsplans.viewmodels;

final class CouponsErrorAction implements rx.c.b_2 {
  private final DealsListViewModel viewModel;

  private CouponsErrorAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static rx.c.b_2 create(DealsListViewModel viewModel) {
    return new CouponsErrorAction(viewModel);
  }

  @Override
  public void call(Object error) {
    // Routes coupons stream errors to onCouponsError; a value that is not a Throwable fails the
    // cast.
    viewModel.onCouponsError((Throwable) error);
  }
}
