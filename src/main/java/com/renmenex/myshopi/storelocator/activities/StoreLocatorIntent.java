/*
 * An Intent that opens StoreLocatorActivity, or a subclass, and may carry a serialized
 * LeafletRetailer under one extra key, which the activity's onCreate reads to start in retailer
 * mode.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.content.Context;
import android.content.Intent;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

public class StoreLocatorIntent extends Intent {
    public StoreLocatorIntent(Context packageContext) {
        super(packageContext, StoreLocatorActivity.class);
    }

    /**
     * Wraps a received intent so that its retailer extra can be read through these accessors.
     */
    public StoreLocatorIntent(Intent o) {
        super(o);
    }

    protected StoreLocatorIntent(Context packageContext, Class<? extends StoreLocatorActivity> cls) {
        super(packageContext, cls);
    }

    public void setRetailer(LeafletRetailer retailer) {
        this.putExtra("ExtraLeafletRetailer", retailer);
    }

    public LeafletRetailer getRetailer() {
        return (LeafletRetailer) getSerializableExtra("ExtraLeafletRetailer");
    }

    public boolean hasRetailer() {
        return hasExtra("ExtraLeafletRetailer");
    }
}
