package com.renmenex.myshopi.storelocator.activities;

import android.content.DialogInterface;

/**
 * Passes the dialog and the clicked button or item index to the activity's onRationaleConfirmed.
 */
final class StoreLocatorDialogClickListener implements DialogInterface.OnClickListener {
    private final StoreLocatorActivity activity;

    private StoreLocatorDialogClickListener(StoreLocatorActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(StoreLocatorActivity activity) {
        return new StoreLocatorDialogClickListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        activity.onRationaleConfirmed(dialogInterface, i);
    }
}
