/*
 * Gson request body that sends a geographic coordinate along with identifying fields. Every field
 * except the coordinate is filled by an initializer when the object is built, reading the device
 * udid, stored user id and current zone from the app. Those values are therefore a snapshot taken
 * at construction, and App must already be initialized.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renmenex.myshopi.helpers.DeviceHelper2;

@Keep
public class CoordinateLeafletRequest {

    @Expose
    @SerializedName("ApiKey")
    private String mApiKey = "YOUR_API_KEY";

    @Expose
    @SerializedName("ApplicationVersion")
    private int amApplicationVersion = 5;

    @Expose
    @SerializedName("Udid")
    private String mUdid = DeviceHelper2.getUdid(App.instance);

    @Expose
    @SerializedName("UserID")
    private String mUserID = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

    @Expose
    @SerializedName("ZoneID")
    private int mZoneID = App.getInstance().getAppComponent().settings().getZoneId();

    @Expose
    @SerializedName("GeoCoordinate")
    private Geocoordinate mGeoCoordinate;

    /**
     * The coordinate is the only value the caller supplies.
     */
    public CoordinateLeafletRequest(Geocoordinate geocoordinate) {
        mGeoCoordinate = geocoordinate;
    }
}
