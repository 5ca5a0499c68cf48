/*
 * Gson request body that sends only an id token, with the zone id, the device name and the stored
 * "UserID" device id filled from App when the object is built.
 */
package com.renmenex.myshopi.account.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.SerializedName;

public class IdTokenRequest {

    @SerializedName("zoneId")
    private int zoneId = App.getInstance().getAppComponent().settings().getZoneId();
    @SerializedName("deviceName")
    private String deviceName = DeviceHelper2.getDeviceName();
    @SerializedName("deviceId")
    private String deviceId = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

    @SerializedName("idToken")
    private String idToken;

    public IdTokenRequest(String idToken) {
        this.idToken = idToken;
    }

}
