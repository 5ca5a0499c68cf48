/*
 * Click listener bound to one Store: each click calls onSecondaryClick on the activity with that
 * store and the clicked view, so one activity method serves many stores.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.view.View;

import com.renmenex.myshopi.storelocator.model.Store;

final class StoreDetailsSecondaryClickListener implements View.OnClickListener {
    private final StoreDetailsActivity activity;
    /**
     * Fixed at creation, so a view reused for another store needs a new listener or clicks will
     * report the old store.
     */
    private final Store item;

    private StoreDetailsSecondaryClickListener(StoreDetailsActivity activity, Store item) {
        this.activity = activity;
        this.item = item;
    }

    public static View.OnClickListener create(StoreDetailsActivity activity, Store item) {
        return new StoreDetailsSecondaryClickListener(activity, item);
    }

    @Override
    public void onClick(View view) {
        activity.onSecondaryClick(item, view);
    }
}
