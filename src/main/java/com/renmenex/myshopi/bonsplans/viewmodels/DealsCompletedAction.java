/*
 * RxJava completion callback for the deals stream. It tells the held DealsListViewModel that
 * loading has finished, so it updates its loading flag and notifies its navigator.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import rx.functions.Action0;

final class DealsCompletedAction implements Action0 {
  private final DealsListViewModel viewModel;

  private DealsCompletedAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(DealsListViewModel viewModel) {
    return new DealsCompletedAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.onDealsLoaded();
  }
}
