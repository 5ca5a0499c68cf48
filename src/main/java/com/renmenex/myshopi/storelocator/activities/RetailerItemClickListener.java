package com.renmenex.myshopi.storelocator.activities;

import android.view.View;

/**
 * Sends a click, along with the clicked view, to the RetailerItem given at creation.
 */
final class RetailerItemClickListener implements View.OnClickListener {
    private final Retailers.RetailerItem retailerItem;

    private RetailerItemClickListener(Retailers.RetailerItem retailerItem) {
        this.retailerItem = retailerItem;
    }

    public static View.OnClickListener create(Retailers.RetailerItem retailerItem) {
        return new RetailerItemClickListener(retailerItem);
    }

    @Override
    public void onClick(View vueParente) {
        retailerItem.onItemClicked(vueParente);
    }
}
