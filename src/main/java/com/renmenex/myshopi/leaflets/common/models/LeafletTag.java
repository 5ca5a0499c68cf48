/*
 * Tag record read by Gson with id, name, position and image name, which the client fills with the
 * leaflets and retailers filed under it. Tags sort by position through compareTo, while equals and
 * hashCode use name and id together, so both must be set before a tag is compared or hashed.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class LeafletTag implements Serializable, Comparable<LeafletTag> {

    @SerializedName("TagID")
    private String mTagID;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Position")
    private int mPosition;

    @SerializedName("ImageName")
    private String mImageName;

    /**
     * Filled through addLeaflet; getLeaflets returns this same list.
     */
    private final List<Leaflet2> mLeaflets = new ArrayList<>();

    /**
     * Filled through addRetailer and addRetailers in call order; getLeafletRetailers returns this
     * same list.
     */
    private final List<LeafletRetailer> mRetailers = new ArrayList<>();

    // Fixed id of the recommended retailers tag; its position 0 sorts it first
    private final static transient String TOP_RETAILERS_TAGS = "e921b0c0-ed51-11e3-ac10-0800200c9a66";

    /**
     * Overwrites both id and position, so any earlier id is lost and isRecommendedRetailerTag
     * becomes true.
     */
    public void beRecommendedRetailerTag() {
        mPosition = 0;
        mTagID = TOP_RETAILERS_TAGS;
    }

    public boolean isRecommendedRetailerTag() {
        // Throws NullPointerException when the tag has no id yet.
        return mTagID.equals(TOP_RETAILERS_TAGS);
    }

    public void addLeaflet(Leaflet2 leaflet) {
        mLeaflets.add(leaflet);
    }

    public void addRetailer(LeafletRetailer retailer) {
        mRetailers.add(retailer);
    }

    public void addRetailers(List<LeafletRetailer> retailers) {
        mRetailers.addAll(retailers);
    }

    @Override
    public int compareTo(LeafletTag leafletTag) {
        // Integer.compare cannot overflow as subtraction could; positions 3 and 5 give a negative
        // result, placing this tag first.
        return Integer.compare(mPosition, leafletTag.getPosition());
    }

    public String getID() {
        return mTagID;
    }

    public List<Leaflet2> getLeaflets() {
        return mLeaflets;
    }

    public List<LeafletRetailer> getLeafletRetailers() {
        return mRetailers;
    }

    public String getName() {
        return mName;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setPosition(Integer position) {
        mPosition = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LeafletTag that = (LeafletTag) o;

        // A null name or id on this tag throws NullPointerException here.
        return mName.equals(that.mName) && mTagID.equals(that.mTagID);
    }

    @Override
    public int hashCode() {
        int result = mName.hashCode();
        result = 31 * result + mTagID.hashCode();
        return result;
    }
}
