/*
 * Stateless dialog click listener: one shared instance forwards the dialog and the clicked button
 * or item index to the static StoreLocatorActivity.onRationaleCancelled.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.content.DialogInterface;

final class StoreLocatorStaticDialogClickListener implements DialogInterface.OnClickListener {
    private static final StoreLocatorStaticDialogClickListener INSTANCE = new StoreLocatorStaticDialogClickListener();

    private StoreLocatorStaticDialogClickListener() {}

    /**
     * Every call returns the same instance.
     */
    public static DialogInterface.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        StoreLocatorActivity.onRationaleCancelled(dialogInterface, i);
    }
}
