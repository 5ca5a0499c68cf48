/*
 * RxJava onNext callback for the deals stream. It passes each emitted list to
 * DealsListViewModel.setDeals, which replaces the stored deals without notifying the view.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import rx.functions.Action1;

import com.renmenex.myshopi.bonsplans.models.Deal;

import java.util.List;

final class SetDealsAction implements Action1 {
  private final DealsListViewModel viewModel;

  private SetDealsAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(DealsListViewModel viewModel) {
    return new SetDealsAction(viewModel);
  }

  @Override
  public void call(Object deals) {
    // The cast assumes the stream emits lists of Deal, since the raw Action1 receives a plain
    // Object.
    viewModel.setDeals((List<Deal>) deals);
  }
}
