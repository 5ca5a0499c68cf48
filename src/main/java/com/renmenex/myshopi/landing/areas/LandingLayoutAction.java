package com.renmenex.myshopi.landing.areas;

import android.widget.LinearLayout;

import rx.functions.Action0;

/**
 * Zero-argument callback that binds presenter and layout, putting off showAreas until the Rx
 * pipeline completes.
 */
final class LandingLayoutAction implements Action0 {
  private final LeafletAreaSection presenter;

  private final LinearLayout layout;

  private LandingLayoutAction(LeafletAreaSection presenter, LinearLayout layout) {
    this.presenter = presenter;
    this.layout = layout;
  }

  public static Action0 create(LeafletAreaSection presenter,
      LinearLayout layout) {
    return new LandingLayoutAction(presenter, layout);
  }

  @Override
  public void call() {
    presenter.showAreas(layout);
  }
}
