/*
 * Click listener bound to one Store: each click calls onPrimaryClick on the activity with that
 * store and the clicked view, so one activity method serves many stores.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.view.View;

import com.renmenex.myshopi.storelocator.model.Store;

final class StoreDetailsPrimaryClickListener implements View.OnClickListener {
    private final StoreDetailsActivity activity;
    private final Store item;

    private StoreDetailsPrimaryClickListener(StoreDetailsActivity activity, Store item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Build one per store, because the store is captured here and never changes.
     */
    public static View.OnClickListener create(StoreDetailsActivity activity, Store item) {
        return new StoreDetailsPrimaryClickListener(activity, item);
    }

    @Override
    public void onClick(View view) {
        activity.onPrimaryClick(item, view);
    }
}
