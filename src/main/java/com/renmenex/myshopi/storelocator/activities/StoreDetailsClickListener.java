/*
 * View click listener that sends every click, with the clicked view, to onViewClicked on the
 * StoreDetailsActivity given to create, holding only that reference.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.view.View;

final class StoreDetailsClickListener implements View.OnClickListener {
    private final StoreDetailsActivity activity;

    private StoreDetailsClickListener(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(StoreDetailsActivity activity) {
        return new StoreDetailsClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked(v);
    }
}
