/*
 * Leaflet2 implementation for an interactive leaflet whose cover arrives from JSON as a direct
 * URL. Gson fills the annotated fields, while the retailer, favorite flag, current page and
 * position are attached afterwards through setters. Dates are kept as JSON strings and parsed each
 * time a getter is called. Equality and hashing depend only on the leaflet id.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

/**
 * Model : InteractiveLeaflet
 */
@Keep
public class InteractiveLeaflet implements Leaflet2 {

    @SerializedName(value = "LeafletID")
    private String mLeafletID;

    @SerializedName(value = "LeafletGroupID")
    private String mLeafletGroupId;

    @SerializedName(value = "CoverUrl")
    private String mCoverUrl;

    @SerializedName(value = "StartDate")
    private String mStartDate;

    @SerializedName(value = "EndDate")
    private String mEndDate;

    @SerializedName(value = "ZoneID")
    private int mZoneID;

    @SerializedName(value = "Title")
    private String mTitle;

    @SerializedName(value = "LeafletSlug")
    private String mLeafletSlug;

    @SerializedName(value = "GeoCoordinate")
    private Geocoordinate mGeoCoordinate;

    @SerializedName(value = "LeafletUrl")
    private String mLeafletUrl;

    /**
     * Has no SerializedName key; setRetailer must be called before getRetailerName, because that
     * method dereferences this field.
     */
    private LeafletRetailer leafletRetailer;

    private boolean mIsFavorite;
    /**
     * The current page is 1 until setPage changes it.
     */
    private int mPage = 1;
    private int mPosition;

    @Override
    public Geocoordinate getGeocoordinate() {
        return mGeoCoordinate;
    }

    @Override
    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSlug() {
        return mLeafletSlug;
    }

    public String getLeafletUrl() {
        return mLeafletUrl;
    }

	// =================================================================================================================
	// Getters
	// =================================================================================================================

    @Override
    public String getRetailerName() {
        return leafletRetailer.getName();
    }

    public void setRetailer(LeafletRetailer mLeafletRetailer) {
        this.leafletRetailer = mLeafletRetailer;
    }

    @Override
    public LeafletRetailer getRetailer() {
        return leafletRetailer;
    }

    @Override
    public String getLeafletId() {
        return mLeafletID;
    }

    @Override
    public String getLeafletGroupId() {
        return mLeafletGroupId;
    }

    @Override
    public Calendar getStartDate() {
        // Parsed from the raw string on every call rather than cached.
        return JsonDateUtils.parseDate(mStartDate);
    }

    @Override
    public Calendar getEndDate() {
        return JsonDateUtils.parseDate(mEndDate);
    }

    @Override
    public LeafletType getType() {
        return LeafletType.INTERACTIVE_LEAFLET;
    }

    public int getPage() {
        return mPage;
    }

    @Override
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    public boolean isFavorite() {
        return mIsFavorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        mIsFavorite = favorite;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    // =================================================================================================================
    // Comparisons
    // =================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Because this compares getClass, an InteractiveLeaflet never equals a Leaflet, even when
        // both have the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InteractiveLeaflet leaflet = (InteractiveLeaflet) o;

        // mLeafletID must be non-null here; hashCode uses the same field, so equal objects have
        // equal hashes.
        return mLeafletID.equals(leaflet.mLeafletID);
    }

    @Override
    public int hashCode() {
        return mLeafletID.hashCode();
    }

}
