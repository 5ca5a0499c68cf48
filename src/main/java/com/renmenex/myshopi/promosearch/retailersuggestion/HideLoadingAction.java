/*
 * Shared completion callback that decrements GlobalCounter, balancing the increment made when
 * RetailerSuggestionPresenter.loadContent starts.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import com.renmenex.myshopi.common.GlobalCounter;

import rx.functions.Action0;

final class HideLoadingAction implements Action0 {
  private static final HideLoadingAction INSTANCE = new HideLoadingAction();

  private HideLoadingAction() {
  }

  public static Action0 instance() {
    return INSTANCE;
  }

  @Override
  public void call() {
    GlobalCounter.decrement();
  }
}
