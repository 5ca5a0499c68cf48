/*
 * Rx error callback that binds a LeafletAreaSection to one LinearLayout. On a call it casts the
 * argument to Throwable and hands it, with that same layout, to showLoadError, so the error is
 * shown in the layout bound at creation.
 */
package com.renmenex.myshopi.landing.areas;

import android.widget.LinearLayout;

import rx.functions.Action1;

final class LandingLayoutErrorAction implements Action1 {
  private final LeafletAreaSection presenter;

  private final LinearLayout layout;

  private LandingLayoutErrorAction(LeafletAreaSection presenter, LinearLayout layout) {
    this.presenter = presenter;
    this.layout = layout;
  }

  public static Action1 create(LeafletAreaSection presenter,
      LinearLayout layout) {
    return new LandingLayoutErrorAction(presenter, layout);
  }

  @Override
  public void call(Object p1) {
    presenter.showLoadError(layout, (Throwable) p1);
  }
}
