// A stand-in for Google Play services Maps (com.google.android.gms.maps.OnMapReadyCallback), which no registry serves here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
