/*
 * Gson request body that sends an access token along with the zone id, the device name and the
 * stored "UserID" value as device id. The three device fields are read from App once, when the
 * object is constructed.
 */
package com.renmenex.myshopi.account.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.SerializedName;

public class AccessTokenRequest {

    @SerializedName("zoneId")
    private int zoneId = App.getInstance().getAppComponent().settings().getZoneId();
    @SerializedName("deviceName")
    private String deviceName = DeviceHelper2.getDeviceName();
    @SerializedName("deviceId")
    private String deviceId = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

    @SerializedName("accessToken")
    private String accessToken;

    public AccessTokenRequest(String accessToken) {
        this.accessToken = accessToken;
    }

}
