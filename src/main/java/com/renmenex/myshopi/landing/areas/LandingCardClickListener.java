/*
 * Click listener holding one Card and the LandingPageActivity that shows it.
 * LandingLoyaltyCardsSection.buildCardsView gives each card item its own instance, so a click
 * opens the barcode dialog through showBarcode for exactly that card.
 */
package com.renmenex.myshopi.landing.areas;

import android.view.View;

import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.loyaltycards.common.models.Card;

final class LandingCardClickListener implements View.OnClickListener {
  private final Card card;

  private final LandingPageActivity activity;

  private LandingCardClickListener(Card card, LandingPageActivity activity) {
    this.card = card;
    this.activity = activity;
  }

  public static View.OnClickListener create(Card card, LandingPageActivity activity) {
    return new LandingCardClickListener(card, activity);
  }

  @Override
  public void onClick(View p1) {
    LandingLoyaltyCardsSection.showBarcode(card, activity, p1);
  }
}
