/*
 * RxJava error callback for the deals stream. It casts the received Object to Throwable and passes
 * it to the held DealsListViewModel, which logs it and updates its loading flag.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import rx.functions.Action1;

final class DealsErrorAction implements Action1 {
  private final DealsListViewModel viewModel;

  private DealsErrorAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(DealsListViewModel viewModel) {
    return new DealsErrorAction(viewModel);
  }

  @Override
  public void call(Object error) {
    viewModel.onDealsError((Throwable) error);
  }
}
