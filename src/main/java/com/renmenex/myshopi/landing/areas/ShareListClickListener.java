/*
 * Click listener that passes the stored landing activity and the tapped view to
 * ShoppingListArea.onShareClicked, which records list usage and then opens either list selection
 * or the tutorial.
 */
package com.renmenex.myshopi.landing.areas;

import android.view.View;

import com.renmenex.myshopi.landing.activities.LandingPageActivity;

final class ShareListClickListener implements View.OnClickListener {
    private final LandingPageActivity activity;

    private ShareListClickListener(final LandingPageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(final LandingPageActivity activity) {
        return new ShareListClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        ShoppingListArea.onShareClicked(this.activity, view);
    }
}
