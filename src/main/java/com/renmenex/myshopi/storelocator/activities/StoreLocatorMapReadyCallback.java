/*
 * Links the asynchronous Google Maps setup back to StoreLocatorActivity, carrying a position
 * chosen before the map exists.
 */
package com.renmenex.myshopi.storelocator.activities;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

/**
 * Holds the position given at creation until the map is ready, then passes both to setupMap.
 */
final class StoreLocatorMapReadyCallback implements OnMapReadyCallback {
    private final StoreLocatorActivity activity;
    /**
     * Stored exactly as passed to create, without a null check, and handed to setupMap unchanged.
     */
    private final LatLng latLng;

    private StoreLocatorMapReadyCallback(StoreLocatorActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    public static OnMapReadyCallback create(StoreLocatorActivity activity, LatLng latLng) {
        return new StoreLocatorMapReadyCallback(activity, latLng);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Google Maps calls this once the GoogleMap is ready, so setupMap receives a map it can
        // configure at once.
        activity.setupMap(latLng, googleMap);
    }
}
