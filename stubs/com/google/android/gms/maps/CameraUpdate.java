// A stand-in for Google Play services Maps (com.google.android.gms.maps.CameraUpdate), which no registry serves here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A move of the camera: given the current position, the position after the move.
 */
public abstract class CameraUpdate {

    CameraUpdate() {
    }

    abstract CameraPosition applyTo(CameraPosition current);
}
