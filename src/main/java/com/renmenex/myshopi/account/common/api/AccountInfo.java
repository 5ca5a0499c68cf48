/*
 * Gson model holding the device token and username read from an account response, exposed through
 * read-only getters.
 */
package com.renmenex.myshopi.account.common.api;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {

    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("username")
    private String username;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getUsername() {
        return username;
    }
}
