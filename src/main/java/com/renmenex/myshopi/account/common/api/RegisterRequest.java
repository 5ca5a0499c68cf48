/*
 * Gson request for creating an account, with its fields nested under a "request" object. Apart
 * from the credentials it has the same fixed fields as the login body, and it always sends
 * CGUAccepted as true.
 */
package com.renmenex.myshopi.account.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterRequest {

    @Expose
    @SerializedName("request")
    private RegisterRequestBody body;

    public RegisterRequest(String userName, String password) {
        body = new RegisterRequestBody(userName, password);
    }

    /**
     * Built only through RegisterRequest's constructor. Zone id, device id and device name are
     * read from App at that moment, not when the request is serialized.
     */
    private static class RegisterRequestBody {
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

        @SerializedName("CGUAccepted")
        private boolean cguAccepted = true;

        @SerializedName("UserName")
        private String userName;

        @SerializedName("Password")
        private String password;

        public RegisterRequestBody(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

    }
}
