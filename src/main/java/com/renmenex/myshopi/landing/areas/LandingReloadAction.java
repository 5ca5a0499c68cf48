/*
 * Stateless Action1 that casts its argument to Void, so only null passes the cast, and forwards it
 * to the static LeafletAreaSection.onVoidRemoved.
 */
package com.renmenex.myshopi.landing.areas;

import rx.functions.Action1;

final class LandingReloadAction implements Action1 {
  private static final LandingReloadAction INSTANCE = new LandingReloadAction();

  private LandingReloadAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    LeafletAreaSection.onVoidRemoved((Void) p1);
  }
}
