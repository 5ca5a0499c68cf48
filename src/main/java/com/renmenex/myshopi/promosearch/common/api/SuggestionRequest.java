/*
 * Gson request body asking for suggestions that match a prefix. It carries the same device, user
 * and zone fields as the search requests, read from the App singleton's component during
 * construction, but has no Top or Skip counts.
 */
package com.renmenex.myshopi.promosearch.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.SerializedName;

public class SuggestionRequest {

    @SerializedName("ApiKey")
    public String apiKey = "YOUR_API_KEY";

    @SerializedName("ApplicationVersion")
    public int applicationVersion = 5;

    @SerializedName("Udid")
    public String udid = DeviceHelper2.getUdid(App.instance);

    @SerializedName("UserID")
    public String userId = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

    @SerializedName("ZoneID")
    public int zoneId = App.getInstance().getAppComponent().settings().getZoneId();

    @SerializedName("Prefix")
    public String prefix;

    /**
     * Only the prefix comes from the caller; every other field is filled by the initializers
     * above.
     */
    public SuggestionRequest(String prefix) {
        this.prefix = prefix;
    }
}
