package com.renmenex.myshopi.promosearch.retailersuggestion;

import android.support.v4.util.Pair;

import rx.functions.Action1;

/**
 * Forwards each combined Pair to showResults on the presenter it was created for.
 */
final class ShowResultsAction implements Action1 {
  private final RetailerSuggestionPresenter presenter;

  private ShowResultsAction(RetailerSuggestionPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(RetailerSuggestionPresenter presenter) {
    return new ShowResultsAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.showResults((Pair)o);
  }
}
