package com.renmenex.myshopi.landing.areas;

import android.view.View;

/**
 * Click handler that passes the clicked view to the bound presenter's
 * openLeafletsFromAreaButton.
 */
final class LandingFirstClickListener implements View.OnClickListener {
  private final LeafletAreaSection presenter;

  private LandingFirstClickListener(LeafletAreaSection presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(LeafletAreaSection presenter) {
    return new LandingFirstClickListener(presenter);
  }

  @Override
  public void onClick(View p1) {
    presenter.openLeafletsFromAreaButton(p1);
  }
}
