package com.renmenex.myshopi.landing.areas;

import android.view.View;

/**
 * Click handler that passes the clicked view to the bound adapter's toggleFavorite.
 */
final class RetailerClickListener implements View.OnClickListener {
  private final LeafletAreaSection.LeafletAdapter handler;

  private RetailerClickListener(LeafletAreaSection.LeafletAdapter handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(LeafletAreaSection.LeafletAdapter handler) {
    return new RetailerClickListener(handler);
  }

  @Override
  public void onClick(View p1) {
    handler.toggleFavorite(p1);
  }
}
