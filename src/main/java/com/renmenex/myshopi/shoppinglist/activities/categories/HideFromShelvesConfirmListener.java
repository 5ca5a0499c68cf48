package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.content.DialogInterface;

/**
 * Routes clicks to onHideFromShelvesClicked with the dialog and which value unchanged; each create call
 * returns a new instance.
 */
final class HideFromShelvesConfirmListener implements DialogInterface.OnClickListener {

    private final CategoryActivity activity;

    private HideFromShelvesConfirmListener(final CategoryActivity activity) {
        super();
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final CategoryActivity activity) {
        return new HideFromShelvesConfirmListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.onHideFromShelvesClicked(dialog, which);
    }
}
