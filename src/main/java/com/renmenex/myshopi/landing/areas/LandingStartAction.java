package com.renmenex.myshopi.landing.areas;

import rx.functions.Action0;

/**
 * Completion callback of a favorite removal: captures presenter and retailer name, so
 * persistFavoriteRemoved later runs with both bound.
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
    presenter.persistFavoriteRemoved(tag);
  }
}
