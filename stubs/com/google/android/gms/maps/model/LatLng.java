// A stand-in for Google Play services Maps (com.google.android.gms.maps.model.LatLng), which no registry serves here.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
