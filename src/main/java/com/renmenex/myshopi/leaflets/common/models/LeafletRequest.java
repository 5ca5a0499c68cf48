/*
 * Request body that holds only the shared identifying fields: a fixed key and application version,
 * plus the device udid, stored user id and current zone. These are all read from the app in field
 * initializers when the object is constructed, so App must be initialized first.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.SerializedName;
import com.renmenex.myshopi.helpers.DeviceHelper2;

@Keep
public class LeafletRequest {
    @SerializedName("ApiKey")
    private String mApiKey = "YOUR_API_KEY";

    @SerializedName("ApplicationVersion")
    private int mApplicationVersion = 5;

    @SerializedName("Udid")
    private String mUdid = DeviceHelper2.getUdid(App.instance);

    @SerializedName("UserID")
    private String mUserID = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

    @SerializedName("ZoneID")
    private int mZoneID = App.getInstance().getAppComponent().settings().getZoneId();
}
