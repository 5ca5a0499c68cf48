/*
 * Zip code record read by Gson, holding an id string, the zip, a place name read from the Name key
 * and a geocoordinate; setters let the client change zip, city and location afterwards.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

@Keep
public class ZipCode implements Serializable {

    @SerializedName("ZipCodeID")
    @Expose
    private String mZipCodeID;

    @SerializedName("Zip")
    @Expose
    private String mZip;

    @SerializedName("Name")
    @Expose
    private String mCity;

    @SerializedName("GeoCoordinate")
    private Geocoordinate mGeoCoordinate;

    public UUID getZipCodeID() {
        // Parses on every call, throwing IllegalArgumentException for text that is not a UUID and
        // NullPointerException when the id is absent.
        return UUID.fromString(mZipCodeID);
    }

    public String getZip() {
        return mZip;
    }

    public void setZip(String zip) {
        this.mZip = zip;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public Geocoordinate getGeoCoordinate() {
        return mGeoCoordinate;
    }

    public void setGeoCoordinate(Geocoordinate geoCoordinate) {
        this.mGeoCoordinate = geoCoordinate;
    }

}
