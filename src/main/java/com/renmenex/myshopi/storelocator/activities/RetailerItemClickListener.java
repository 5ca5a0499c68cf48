package com.renmenex.myshopi.storelocator.activities;

import android.view.View;

/**
 * Sends a click, along with the clicked view, to the RetailerAdapter given at creation.
 */
final class RetailerItemClickListener implements View.OnClickListener {
    private final Retailers.RetailerAdapter retailerItem;

    private RetailerItemClickListener(Retailers.RetailerAdapter retailerItem) {
        this.retailerItem = retailerItem;
    }

    public static View.OnClickListener create(Retailers.RetailerAdapter retailerItem) {
        return new RetailerItemClickListener(retailerItem);
    }

    @Override
    public void onClick(View vueParente) {
        retailerItem.onRetailerClick(vueParente);
    }
}
