/*
 * Gson wrapper for a login response whose "LoginResult" object carries a device token and a
 * numeric status. AuthResponse turns that number into an AuthStatus, so callers never compare raw
 * codes.
 */
package com.renmenex.myshopi.account.common.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthResponseHolder {


    @Expose
    @SerializedName("LoginResult")
    private AuthResponse loginResult;

    public AuthResponse getLoginResult() {
        return loginResult;
    }


    public static class AuthResponse {
        @SerializedName("DeviceToken")
        private String deviceToken;

        @SerializedName("Status")
        private int status;

        public String getDeviceToken() {
            return deviceToken;
        }

        /**
         * Unknown codes fall back to FAILED. A response with no Status leaves the int at 0, which
         * also yields FAILED.
         */
        public AuthStatus getLoginStatus() {
            switch (status) {
                case 1:
                    return AuthStatus.SUCCESS;
                case 2:
                    return AuthStatus.FAILED;
                case 3:
                    return AuthStatus.INVALID_USER_OR_PASSWORD;
                case 4:
                    return AuthStatus.INVALID_ZONEID;
                default:
                    return AuthStatus.FAILED;
            }
        }

    }

    public enum AuthStatus {
        SUCCESS, FAILED, INVALID_USER_OR_PASSWORD, INVALID_ZONEID,
    }
}
