package com.renmenex.myshopi.landing.areas;

import android.view.View;

import com.renmenex.myshopi.landing.activities.LandingPageActivity;

/**
 * Click handler that forwards to LandingLoyaltyCardsSection.openLoyaltyCardsMain with the activity
 * it holds.
 */
final class OpenCashbacksClickListener implements View.OnClickListener {
    private final LandingPageActivity activity;

    private OpenCashbacksClickListener(final LandingPageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(final LandingPageActivity activity) {
        return new OpenCashbacksClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        LandingLoyaltyCardsSection.openLoyaltyCardsMain(this.activity, view);
    }
}
