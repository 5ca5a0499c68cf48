/*
 * Retailer record filled by Gson from the keyed fields, carrying display data, feature flags and
 * website details, plus two client-side values: a favorite flag and the leaflets attached through
 * addLeaflet. Identity rests on the retailer id alone, so equals and hashCode ignore name, flags,
 * favorite state and leaflets.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class LeafletRetailer implements Serializable {

    @SerializedName("LeafletRetailerID")
    private String mLeafletRetailerID;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Slug")
    private String mSlug;

    @SerializedName("Position")
    private int mPosition;

    @SerializedName("ExtendedFolderViewer")
    private boolean mExtendedFolderViewer;
    @SerializedName("ImageNormalUrl")
    private String mImageNormalUrl;
    @SerializedName("ImageSmallUrl")
    private String mImageSmallUrl;
    @SerializedName("ExtendedShopInfo")
    private boolean mExtendedShopInfo;
    @SerializedName("FolderBrowsing")
    private boolean mFolderBrowsing;
    @SerializedName("ShopInfo")
    private boolean mShopInfo;
    @SerializedName("ShoppingList")
    private boolean mShoppingList;
    @SerializedName("WebsiteUrl")
    private String mWebsiteUrl;
    @SerializedName("WebsiteUrlDescription")
    private String mWebsiteUrlDescription;

    /**
     * Starts false and changes through setFavorite; it takes no part in equals.
     */
    private boolean mIsFavorite = false;

    /**
     * Filled by addLeaflet in call order; adding the same leaflet twice keeps both entries.
     */
    private List<Leaflet2> mLeaflets = new ArrayList<>();

    public void addLeaflet(Leaflet2 leaflet) {
        mLeaflets.add(leaflet);
    }

    public String getID() {
        return mLeafletRetailerID;
    }

    /**
     * Returns the live list, so callers such as LeafletAdapter.resetRetailerFavorites see every
     * leaflet added so far and can change it.
     */
    public List<Leaflet2> getLeaflets() {
        return mLeaflets;
    }

    public String getName() {
        return mName;
    }

    public String getSlug() {
        return mSlug;
    }

    public int getPosition() {
        return mPosition;
    }


    public boolean isExtendedFolderViewer() {
        return mExtendedFolderViewer;
    }

    public String getImageNormalUrl() {
        return mImageNormalUrl;
    }

    public String getImageSmallUrl() {
        return mImageSmallUrl;
    }

    public boolean isExtendedShopInfo() {
        return mExtendedShopInfo;
    }

    public boolean isFolderBrowsing() {
        return mFolderBrowsing;
    }

    public boolean isShopInfo() {
        return mShopInfo;
    }

    public boolean isShoppingList() {
        return mShoppingList;
    }

    public String getWebsiteUrl() {
        return mWebsiteUrl;
    }

    public String getWebsiteUrlDescription() {
        return mWebsiteUrlDescription;
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public void setFavorite(boolean favorite) {
        mIsFavorite = favorite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain
        // LeafletRetailer.
        if (o == null || getClass() != o.getClass()) return false;

        LeafletRetailer retailer = (LeafletRetailer) o;

        // This object's id must be non-null or the call throws NullPointerException; a null id on
        // the other object just yields false.
        return mLeafletRetailerID.equals(retailer.mLeafletRetailerID);
    }

    @Override
    public int hashCode() {
        // Hashes the id only, to match equals; a null id throws NullPointerException, so such a
        // retailer cannot serve as a hash key.
        return mLeafletRetailerID.hashCode();
    }
}
