package com.renmenex.myshopi.bonsplans.viewmodels;

final class DealsErrorAction implements rx.c.b_2 {
  private final DealsListViewModel viewModel;

  private DealsErrorAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static rx.c.b_2 create(DealsListViewModel viewModel) {
    return new DealsErrorAction(viewModel);
  }

  @Override
  public void call(Object error) {
    // Routes deals stream errors to onDealsError; a value that is not a Throwable fails the cast.
    viewModel.onDealsError((Throwable) error);
  }
}
