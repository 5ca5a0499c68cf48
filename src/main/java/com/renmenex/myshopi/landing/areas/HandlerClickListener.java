/*
 * Adapts a LeafletAreaSection.LeafletAdapter to a click listener: the factory binds one adapter,
 * and each click forwards the clicked view to that adapter's openLeafletFromButton.
 */
package com.renmenex.myshopi.landing.areas;

import android.view.View;

final class HandlerClickListener implements View.OnClickListener {
  private final LeafletAreaSection.LeafletAdapter handler;

  private HandlerClickListener(LeafletAreaSection.LeafletAdapter handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(LeafletAreaSection.LeafletAdapter handler) {
    return new HandlerClickListener(handler);
  }

  @Override
  public void onClick(View p1) {
    this.handler.openLeafletFromButton(p1);
  }
}
