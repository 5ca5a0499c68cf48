/*
 * Click listener bound to one LandingPageActivity. Each click passes that activity and the clicked
 * view to LandingLoyaltyCardsSection.openCardSelection, which is how the empty card area's add
 * button opens card selection.
 */
package com.renmenex.myshopi.landing.areas;

import android.view.View;

import com.renmenex.myshopi.landing.activities.LandingPageActivity;

final class LandingAddCardClickListener implements View.OnClickListener {
  private final LandingPageActivity activity;

  private LandingAddCardClickListener(LandingPageActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LandingPageActivity activity) {
    return new LandingAddCardClickListener(activity);
  }

  @Override
  public void onClick(View p1) {
    LandingLoyaltyCardsSection.openCardSelection(activity, p1);
  }
}
