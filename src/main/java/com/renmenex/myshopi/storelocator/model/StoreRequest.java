/*
 * Request body for loading store details, with a Gson name and @Expose on each field. The
 * constructor fills the device UDID, the stored UserID and the zone ID from app-wide singletons,
 * so App must be set up before a request is built.
 */
package com.renmenex.myshopi.storelocator.model;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.utils.App;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreRequest {

    @SerializedName("ApiKey")
    @Expose
    public String apiKey = "YOUR_API_KEY";

    @SerializedName("UserID")
    @Expose
    public String userId;

    @SerializedName("ZoneID")
    @Expose
    public int zoneId;

    @SerializedName("Udid")
    @Expose
    public String udid;

    @SerializedName("ApplicationVersion")
    @Expose
    public int applicationVersion = 5;

    @SerializedName("LeafletShopSlug")
    @Expose
    public String leafletShopSlug;

    public StoreRequest(String leafletShopSlug) {
        this.udid = DeviceHelper2.getUdid(App.instance);
        this.userId = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");
        this.zoneId = App.getInstance().getAppComponent().settings().getZoneId();
        this.leafletShopSlug = leafletShopSlug;
    }
    
}
