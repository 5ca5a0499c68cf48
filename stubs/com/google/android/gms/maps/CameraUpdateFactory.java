// A stand-in for Google Play services Maps (com.google.android.gms.maps.CameraUpdateFactory), which no registry serves here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return new CameraPosition(latLng, zoom);
            }
        };
    }

    /**
     * One zoom level out around the same target; zoom never goes below 2, the widest level.
     */
    public static CameraUpdate zoomOut() {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return new CameraPosition(current.target, Math.max(GoogleMap.MIN_ZOOM, current.zoom - 1));
            }
        };
    }
}
