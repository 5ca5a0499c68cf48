/*
 * Click listener that hands the stored landing activity and the tapped view to
 * ShoppingListArea.openShoppingLists; the private constructor leaves the static of factory as the
 * only way to create an instance.
 */
package com.renmenex.myshopi.landing.areas;

import android.view.View;

import com.renmenex.myshopi.landing.activities.LandingPageActivity;

final class OpenShoppingListsClickListener implements View.OnClickListener {
    private final LandingPageActivity activity;

    private OpenShoppingListsClickListener(final LandingPageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(final LandingPageActivity activity) {
        return new OpenShoppingListsClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        ShoppingListArea.openShoppingLists(this.activity, view);
    }
}
