/*
 * Error callback for the zipped load that casts its argument to Throwable and forwards it to
 * showError on the presenter it was created for.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {
  private final RetailerSuggestionPresenter presenter;

  private ShowErrorAction(RetailerSuggestionPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(RetailerSuggestionPresenter presenter) {
    return new ShowErrorAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.showError((Throwable)o);
  }
}
