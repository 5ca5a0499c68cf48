/*
 * Gson request body for a product query by retailer with Top and Skip counts. Device ID, user ID
 * and zone are read from the App singleton's component when the object is built, so the app must
 * be set up first. The constructor supplies only the retailer and the two counts.
 */
package com.renmenex.myshopi.promosearch.common.api;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.SerializedName;

public class ProductsRequest {

    @SerializedName("ApiKey")
    public String apiKey = "YOUR_API_KEY";

    @SerializedName("ApplicationVersion")
    public int applicationVersion = 5;

    /**
     * Field initializers run before the constructor body, so these lookups repeat on every
     * construction and capture the settings at that moment.
     */
    @SerializedName("Udid")
    public String udid = DeviceHelper2.getUdid(App.instance);

    @SerializedName("UserID")
    public String userId = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");

    @SerializedName("ZoneID")
    public int zoneId = App.getInstance().getAppComponent().settings().getZoneId();

    @SerializedName("RetailerId")
    public String retailerId;

    @SerializedName("Top")
    public int top;

    @SerializedName("Skip")
    public int skip;

    public ProductsRequest(String retailerId, int top, int skip) {
        this.retailerId = retailerId;
        this.top = top;
        this.skip = skip;
    }
}
