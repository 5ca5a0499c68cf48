package com.renmenex.myshopi.landing.areas;

import rx.functions.Action0;

/**
 * Completion callback of a favorite add, binding presenter and retailer name; each call runs
 * persistFavoriteAdded with that name.
 */
final class LandingCompleteAction implements Action0 {
  private final LeafletAreaSection presenter;

  private final String tag;

  private LandingCompleteAction(LeafletAreaSection presenter, String tag) {
    this.presenter = presenter;
    this.tag = tag;
  }

  public static Action0 create(LeafletAreaSection presenter, String tag) {
    return new LandingCompleteAction(presenter, tag);
  }

  @Override
  public void call() {
    presenter.persistFavoriteAdded(tag);
  }
}
