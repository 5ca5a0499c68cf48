/*
 * Leaflet2 implementation for a leaflet made of page images. Gson fills the paging and asset
 * fields, and each image URL is built on demand from a file-name template and an assets path. The
 * cover URL is the cover page at Small resolution. The retailer, favorite flag, current page and
 * position are client-side state set through setters, and equality depends only on the leaflet id.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

/**
 * Model : Leaflet
 */
@Keep
public class Leaflet implements Leaflet2 {

    /**
     * Each constant name, lower-cased, replaces {Resolution} in page URLs, so renaming a constant
     * changes the generated URLs.
     */
    public enum Resolution {
        Thumbnail,
        Small,
        Normal,
        Large
    }

    @SerializedName(value = "ExtenderFolderInfos")
    private ExtenderFolderInfos mExtenderFolderInfos;

    @SerializedName(value = "LeafletID")
    private String mLeafletID;

    @SerializedName(value = "LeafletGroupID")
    private String mLeafletGroupId;

    @SerializedName(value = "TotalPages")
    private int mTotalPages;

    @SerializedName(value = "PdfFileName")
    private String mPdfFileName;

    @SerializedName(value = "AssetsPathUrl")
    private String mAssetsPathUrl;

    @SerializedName(value = "CoverPageNumber")
    private int mCoverPageNumber;

    /**
     * File-name template holding {PageNumber} and {Resolution} placeholders, which getPageUrl
     * fills in.
     */
    @SerializedName(value = "ImageFileFormat")
    private String mImageFileFormat;

    @SerializedName(value = "ImageRatio")
    private float mImageRatio;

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
     * Must be set through setRetailer before getRetailerName is called, because that method
     * dereferences it.
     */
    private LeafletRetailer mLeafletRetailer;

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
    public String getCoverUrl() {
        // The cover is built like any other page, so mImageFileFormat and mAssetsPathUrl must both
        // be present.
        return getPageUrl(mCoverPageNumber, Resolution.Small);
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
        // Parsed from the stored string on every call rather than cached.
        return JsonDateUtils.parseDate(mStartDate);
    }

    @Override
    public Calendar getEndDate() {
        return JsonDateUtils.parseDate(mEndDate);
    }

    @Override
    public LeafletType getType() {
        return LeafletType.LEAFLET;
    }

    public int getPage() {
        return mPage;
    }

    @Override
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    public String getRetailerName() {
        return mLeafletRetailer.getName();
    }

    public void setRetailer(LeafletRetailer leafletRetailer) {
        mLeafletRetailer = leafletRetailer;
    }

    public ExtenderFolderInfos getExtenderFolderInfos() {
        return mExtenderFolderInfos;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    @Override
    public LeafletRetailer getRetailer() {
        return mLeafletRetailer;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public boolean isFavorite() {
        return mIsFavorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        mIsFavorite = favorite;
    }

    /**
     * Replaces both placeholders in the template, then appends the result to mAssetsPathUrl with
     * no separator added. For example, the template "p{PageNumber}_{Resolution}.jpg" with page 3
     * and Small gives "p3_small.jpg" after the assets path. A placeholder missing from the
     * template is simply not replaced, and a null template throws NullPointerException.
     */
    public String getPageUrl(int page, Resolution resolution) {

        String imageFileFormat = mImageFileFormat;
        imageFileFormat = imageFileFormat.replace("{PageNumber}", String.valueOf(page));
        imageFileFormat = imageFileFormat.replace("{Resolution}", resolution.toString().toLowerCase());

        return mAssetsPathUrl + imageFileFormat;
    }

    // =================================================================================================================
    // Comparisons
    // =================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Because this requires an exact class match, a Leaflet never equals an InteractiveLeaflet
        // that has the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Leaflet leaflet = (Leaflet) o;

        // mLeafletID must be non-null here; hashCode uses the same field, so equal objects have
        // equal hashes.
        return mLeafletID.equals(leaflet.mLeafletID);
    }

    @Override
    public int hashCode() {
        return mLeafletID.hashCode();
    }

}
