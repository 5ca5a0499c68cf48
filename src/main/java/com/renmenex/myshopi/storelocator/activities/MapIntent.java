/*
 * Intent that opens MapActivity, built through the shared StoreLocatorIntent constructor.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.content.Context;

public class MapIntent extends StoreLocatorIntent {
    public MapIntent(Context packageContext) {
        super(packageContext, MapActivity.class);
    }
}
