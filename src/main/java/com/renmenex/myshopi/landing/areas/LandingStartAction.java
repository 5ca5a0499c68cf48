package com.renmenex.myshopi.landing.areas;

import rx.functions.Action0;

/**
 * Zero-argument callback that captures presenter and tag, so addFavorite later runs with both
 * bound.
 */
final class LandingStartAction implements Action0 {
  private final LeafletAreaSection presenter;

  private final String tag;

  private LandingStartAction(LeafletAreaSection presenter, String tag) {
    this.presenter = presenter;
    this.tag = tag;
  }

  public static Action0 create(LeafletAreaSection presenter, String tag) {
    return new LandingStartAction(presenter, tag);
  }

  @Override
  public void call() {
    LeafletAreaSection.addFavorite(presenter, tag);
  }
}
