// A stand-in for Google Play services Maps (com.google.android.gms.maps.Projection), which no registry serves here.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The part of the world a full-screen map shows for a camera position, in Web Mercator with
 * 256 dp tiles (the world is 256 * 2^zoom dp wide).
 */
public final class Projection {

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double halfWidth = metrics.widthPixels / metrics.density / 2;
        double halfHeight = metrics.heightPixels / metrics.density / 2;

        double centerX = (camera.target.longitude + 180) / 360 * worldSize;
        double sinLat = Math.sin(Math.toRadians(camera.target.latitude));
        double centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;

        double west = Math.max(-180, (centerX - halfWidth) / worldSize * 360 - 180);
        double east = Math.min(180, (centerX + halfWidth) / worldSize * 360 - 180);
        double north = latitudeAt(centerY - halfHeight, worldSize);
        double south = latitudeAt(centerY + halfHeight, worldSize);
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    private static double latitudeAt(double y, double worldSize) {
        double n = Math.PI - 2 * Math.PI * Math.min(Math.max(y, 0), worldSize) / worldSize;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
