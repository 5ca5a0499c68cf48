/*
 * Gson request body for an email and password login. It also carries the zone id, the device name
 * and the stored "UserID" as device id, all read from App when the object is constructed.
 */
package com.renmenex.myshopi.account.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.SerializedName;

public class AccountLoginRequest {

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
    @SerializedName("accessToken")
    private String accessToken;

    /**
     * The third argument is stored in accessToken, so it is serialized under the "accessToken" key
     * and not as an id token.
     */
    public AccountLoginRequest(String email, String password, String idToken) {
        this.email = email;
        this.password = password;
        this.accessToken = idToken;
    }

}
