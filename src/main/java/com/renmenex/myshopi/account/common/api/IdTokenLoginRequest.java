/*
 * Gson request body for a login that sends email, password and an id token under "idToken". It
 * also sends the zone id, the device name and the stored "UserID" as device id, all taken once
 * from App's component at construction.
 */
package com.renmenex.myshopi.account.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.SerializedName;

public class IdTokenLoginRequest {
    @SerializedName("zoneId")
    private int zoneId = App.getInstance().getAppComponent().settings().getZoneId();

    @SerializedName("deviceName")
    private String deviceName = DeviceHelper2.getDeviceName();

    @SerializedName("deviceId")
    private String deviceId = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

    @SerializedName("emailMyshopi")
    private String email;

    @SerializedName("passwordMyshopi")
    private String password;

    @SerializedName("idToken")
    private String idToken;

    public IdTokenLoginRequest(String email, String password, String idToken) {
        this.email = email;
        this.password = password;
        this.idToken = idToken;
    }

}
