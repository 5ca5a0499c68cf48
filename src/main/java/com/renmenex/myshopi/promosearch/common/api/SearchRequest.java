/*
 * Gson request body for a text search with Top and Skip counts. Its shared device, user and zone
 * fields are filled from the App singleton's component in the same way as in ProductsRequest. The
 * constructor sets only the search text and the two counts.
 */
package com.renmenex.myshopi.promosearch.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.SerializedName;

public class SearchRequest {

    @SerializedName("ApiKey")
    public String apiKey = "YOUR_API_KEY";

    @SerializedName("ApplicationVersion")
    public int applicationVersion = 5;

    /**
     * These initializers run before the constructor body on every construction, so the App
     * instance and its component must already exist.
     */
    @SerializedName("Udid")
    public String udid = DeviceHelper2.getUdid(App.instance);

    @SerializedName("UserID")
    public String userId = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

    @SerializedName("ZoneID")
    public int zoneId = App.getInstance().getAppComponent().settings().getZoneId();

    @SerializedName("SearchText")
    public String searchText;

    @SerializedName("Top")
    public int top;

    @SerializedName("Skip")
    public int skip;

    public SearchRequest(String searchText, int top, int skip) {
        this.searchText = searchText;
        this.top = top;
        this.skip = skip;
    }
}
