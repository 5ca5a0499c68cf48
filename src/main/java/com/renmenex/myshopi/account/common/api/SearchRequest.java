/*
 * Gson request for a text search that asks for 20 results through the NumberOfResults default.
 * Besides the search text it sends API key, application version, device udid, the stored "UserID"
 * and zone id, all filled at construction.
 */
package com.renmenex.myshopi.account.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchRequest {
    @Expose
    @SerializedName("NumberOfResults")
    private int numberOfResults = 20;

    @Expose
    @SerializedName("ApiKey")
    private String apiKey = "YOUR_API_KEY";

    @Expose
    @SerializedName("ApplicationVersion")
    private int applicationVersion = 5;

    @Expose
    @SerializedName("Udid")
    private String udid = DeviceHelper2.getUdid(App.instance);

    @Expose
    @SerializedName("UserID")
    private String userId = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

    @Expose
    @SerializedName("ZoneID")
    private int zoneId = App.getInstance().getAppComponent().settings().getZoneId();

    @Expose
    @SerializedName("SearchText")
    private String searchText;

    public SearchRequest(String searchText) {
        this.searchText = searchText;
    }

}
