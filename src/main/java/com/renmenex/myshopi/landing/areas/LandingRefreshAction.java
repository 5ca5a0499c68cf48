/*
 * Stateless shared Action1 that casts its argument to Void, which succeeds only for null, and
 * forwards it to the static LeafletAreaSection.onVoidAdded.
 */
package com.renmenex.myshopi.landing.areas;

import rx.functions.Action1;

final class LandingRefreshAction implements Action1 {
  private static final LandingRefreshAction INSTANCE = new LandingRefreshAction();

  private LandingRefreshAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    LeafletAreaSection.onVoidAdded((Void) p1);
  }
}
