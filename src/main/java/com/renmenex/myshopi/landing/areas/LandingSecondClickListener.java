/*
 * Click listener bound to one LeafletAreaSection. Each click forwards the clicked view to that
 * section's openLeafletsFromPromo. The private constructor means callers obtain it only as a
 * View.OnClickListener through create.
 */
package com.renmenex.myshopi.landing.areas;

import android.view.View;

final class LandingSecondClickListener implements View.OnClickListener {
  private final LeafletAreaSection presenter;

  private LandingSecondClickListener(LeafletAreaSection presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(LeafletAreaSection presenter) {
    return new LandingSecondClickListener(presenter);
  }

  @Override
  public void onClick(View p1) {
    presenter.openLeafletsFromPromo(p1);
  }
}
