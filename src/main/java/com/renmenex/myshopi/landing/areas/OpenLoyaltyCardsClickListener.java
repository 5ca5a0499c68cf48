/*
 * Click listener for the landing page's loyalty-card area: a click calls
 * LandingLoyaltyCardsSection.openLoyaltyCardsMain with the held activity and the clicked view.
 */
package com.renmenex.myshopi.landing.areas;

import android.view.View;

import com.renmenex.myshopi.landing.activities.LandingPageActivity;

/**
 * Click handler that forwards to LandingLoyaltyCardsSection.openLoyaltyCardsMain with the activity
 * it holds.
 */
final class OpenLoyaltyCardsClickListener implements View.OnClickListener {
    private final LandingPageActivity activity;

    private OpenLoyaltyCardsClickListener(final LandingPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new listener bound to the given activity.
     */
    public static View.OnClickListener of(final LandingPageActivity activity) {
        return new OpenLoyaltyCardsClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        LandingLoyaltyCardsSection.openLoyaltyCardsMain(this.activity, view);
    }
}
