/*
 * Serializable coordinate pair that Gson reads and writes under the keys Latitude and Longitude.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Geocoordinate implements Serializable {

    @Expose
    @SerializedName("Latitude")
    private double mLatitude;

    @Expose
    @SerializedName("Longitude")
    private double mLongitude;

    /**
     * Takes longitude first and latitude second, so swapped arguments silently transpose the
     * point.
     */
    public Geocoordinate (double longitude, double latitude) {
        mLongitude = longitude;
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

}
