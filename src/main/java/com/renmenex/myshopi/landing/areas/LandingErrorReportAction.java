/*
 * Rx callback holding a LeafletAreaSection and a string. Each call hands that string and the
 * argument, cast to Throwable, to revertFavoriteOnAddError, so a non-Throwable argument fails with
 * ClassCastException.
 */
package com.renmenex.myshopi.landing.areas;

import rx.functions.Action1;

final class LandingErrorReportAction implements Action1 {
  private final LeafletAreaSection presenter;

  private final String tag;

  private LandingErrorReportAction(LeafletAreaSection presenter, String tag) {
    this.presenter = presenter;
    this.tag = tag;
  }

  public static Action1 create(LeafletAreaSection presenter, String tag) {
    return new LandingErrorReportAction(presenter, tag);
  }

  @Override
  public void call(Object p1) {
    presenter.revertFavoriteOnAddError(tag, (Throwable) p1);
  }
}
