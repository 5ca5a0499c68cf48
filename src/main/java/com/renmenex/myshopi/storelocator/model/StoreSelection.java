/*
 * Process-wide static holder for the selected map marker and the user's location. Both start as
 * null and keep their value until a setter replaces it, for any caller in the app.
 */
package com.renmenex.myshopi.storelocator.model;

import android.location.Location;

public class StoreSelection {

    private static MapMarker selectedStore;
    private static Location userLocation;

    public static void setSelectedStore(MapMarker selectedStore) {
        StoreSelection.selectedStore = selectedStore;
    }

    public static MapMarker getSelectedStore() {
        return selectedStore;
    }

    public static void setUserLocation(Location userLocation) {
        StoreSelection.userLocation = userLocation;
    }

    public static Location getUserLocation() {
        return userLocation;
    }

}
