/*
 * RxJava error callback for the printable-coupons stream. It casts the Object it receives to
 * Throwable and hands it to the held DealsListViewModel, which logs it and updates its loading
 * flag.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import rx.functions.Action1;

final class CouponsErrorAction implements Action1 {
  private final DealsListViewModel viewModel;

  private CouponsErrorAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(DealsListViewModel viewModel) {
    return new CouponsErrorAction(viewModel);
  }

  @Override
  public void call(Object error) {
    viewModel.onCouponsError((Throwable) error);
  }
}
