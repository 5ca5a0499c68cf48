/*
 * Click listener that forwards a tap to ShoppingListArea.onCreateListClicked with the stored
 * activity; the private constructor leaves the static of factory as the only way to build one.
 */
package com.renmenex.myshopi.landing.areas;

import android.app.Activity;
import android.view.View;

final class CreateShoppingListClickListener implements View.OnClickListener {
    private final Activity activity;

    private CreateShoppingListClickListener(final Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(final Activity activity) {
        return new CreateShoppingListClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        ShoppingListArea.onCreateListClicked(this.activity, view);
    }
}
