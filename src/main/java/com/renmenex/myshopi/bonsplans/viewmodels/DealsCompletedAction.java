package com.renmenex.myshopi.bonsplans.viewmodels;

/**
 * Runs when the deals stream completes and triggers onDealsLoaded, which notifies the navigator.
 */
final class DealsCompletedAction implements rx.c.a_2 {
  private final DealsListViewModel viewModel;

  private DealsCompletedAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static rx.c.a_2 create(DealsListViewModel viewModel) {
    return new DealsCompletedAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.onDealsLoaded();
  }
}
