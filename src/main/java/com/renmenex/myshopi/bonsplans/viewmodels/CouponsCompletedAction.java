/*
 * RxJava completion callback that tells the DealsListViewModel it holds that the printable-coupons
 * stream has finished, so the view model can update its loading flag and notify its navigator.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import rx.functions.Action0;

final class CouponsCompletedAction implements Action0 {
  private final DealsListViewModel viewModel;

  private CouponsCompletedAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(DealsListViewModel viewModel) {
    return new CouponsCompletedAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.onCouponsLoaded();
  }
}
