/*
 * Rx callback that binds a LeafletAreaSection and a string. Each call casts its argument to
 * Throwable and passes both values to restoreFavoriteOnRemoveError, so a non-Throwable argument
 * fails with ClassCastException.
 */
package com.renmenex.myshopi.landing.areas;

import rx.functions.Action1;

final class LandingErrorAction implements Action1 {
  private final LeafletAreaSection presenter;

  private final String tag;

  private LandingErrorAction(LeafletAreaSection presenter, String tag) {
    this.presenter = presenter;
    this.tag = tag;
  }

  public static Action1 create(LeafletAreaSection presenter, String tag) {
    return new LandingErrorAction(presenter, tag);
  }

  @Override
  public void call(Object p1) {
    presenter.restoreFavoriteOnRemoveError(tag, (Throwable) p1);
  }
}
