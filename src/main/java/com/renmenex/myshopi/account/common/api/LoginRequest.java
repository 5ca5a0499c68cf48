/*
 * Gson request for a username and password login that wraps every field inside a nested "request"
 * object. The private body class fills in zone id, API key, a fixed application version, the
 * stored "UserID" device id and the device name at construction, so callers supply only
 * credentials.
 */
package com.renmenex.myshopi.account.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @Expose
    @SerializedName("request")
    private LoginRequestBody body;

    public LoginRequest(String userName, String password) {
        body = new LoginRequestBody(userName, password);
    }

    /**
     * Private, so a body can only be built through LoginRequest's constructor.
     */
    private static class LoginRequestBody {
        @SerializedName("ZoneID")
        private int zoneId = App.getInstance().getAppComponent().settings().getZoneId();

        @SerializedName("ApiKey")
        private String apiKey = "YOUR_API_KEY";

        @SerializedName("ApplicationVersion")
        private int applicationVersion = 5;

        @SerializedName("DeviceID")
        private String deviceId = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

        @SerializedName("DeviceName")
        private String deviceName = DeviceHelper2.getDeviceName();

        @SerializedName("UserName")
        private String userName;

        @SerializedName("Password")
        private String password;

        LoginRequestBody(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

    }
}
