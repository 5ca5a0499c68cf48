/*
 * Read-only holder for extra leaflet display data: an advertising link, banner images at two
 * resolutions, and a website link with its description. Gson fills it from the SerializedName
 * keys. It has no setters, so values come only from deserialization, and @Keep stops the shrinker
 * from removing or renaming the fields that Gson maps by reflection.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model : ExtenderFolderInfos
 */

@Keep
public class ExtenderFolderInfos implements Serializable {


    @SerializedName("AdvertisingUrl")
    private String mAdvertisingUrl;

    @SerializedName("BannerSmartphoneLowResImageUrl")
    private String mBannerSmartphoneLowResImageUrl;

    @SerializedName("BannerSmartphoneImageUrl")
    private String mBannerSmartphoneImageUrl;

    @SerializedName("WebsiteUrl")
    private String mWebsiteUrl;

    @SerializedName("WebsiteUrlDescription")
    private String mWebsiteUrlDescription;

    public String getAdvertisingUrl() {
        return mAdvertisingUrl;
    }

    public String getBannerSmartphoneLowResImageUrl() {
        return mBannerSmartphoneLowResImageUrl;
    }

    public String getBannerSmartphoneImageUrl() {
        return mBannerSmartphoneImageUrl;
    }

    public String getWebsiteUrl() {
        return mWebsiteUrl;
    }

    public String getWebsiteUrlDescription() {
        return mWebsiteUrlDescription;
    }
}
