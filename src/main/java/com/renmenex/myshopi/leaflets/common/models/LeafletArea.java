/*
 * Named area read from JSON, with a display position and a landing-page flag; the client fills its
 * leaflet list through addLeaflet.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model : LeafletArea
 * <p/>
 * Represent a named list of leaflets.
 */
@Keep
public class LeafletArea {

    @SerializedName(value = "Name")
    private String mName;

    @SerializedName(value = "Position")
    private Integer mPosition;

    @SerializedName(value = "IsLandingPageVisible")
    private boolean mIsLandingPageVisible;

    /**
     * Starts empty, and getLeaflets returns this same list, so changes made by callers also change
     * the area.
     */
    private List<Leaflet2> mLeaflets = new ArrayList<>();

    // =================================================================================================================
    // List Modifiers
    // =================================================================================================================

    public void addLeaflet(Leaflet2 leaflet) {
        mLeaflets.add(leaflet);
    }

	// =================================================================================================================
	// Getters
	// =================================================================================================================

    public List<Leaflet2> getLeaflets() {
        return mLeaflets;
    }

    public String getName() {
        return mName;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public boolean isLandingPageVisible() {
        return mIsLandingPageVisible;
    }

}
