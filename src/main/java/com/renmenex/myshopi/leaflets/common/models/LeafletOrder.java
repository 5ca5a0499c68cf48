/*
 * Ordering entry read from JSON that places a leaflet, interactive or not, at a given position.
 */
package com.renmenex.myshopi.leaflets.common.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * Model: LeafletOrder
 */
@Keep
public class LeafletOrder {

    @SerializedName(value = "LeafletID")
    private String mLeafletID;

    @SerializedName(value = "Position")
    private int mPosition;

    @SerializedName(value = "IsInteractiveLeaflet")
    private boolean mIsInteractiveLeaflet;

    public UUID getLeafletID() {
        // Parsed on every call; UUID.fromString throws IllegalArgumentException when the stored id
        // is not in UUID form, and fails on null.
        return UUID.fromString(mLeafletID);
    }

    public int getPosition() {
        return mPosition;
    }

    public boolean getInteractiveLeaflet(){
        return mIsInteractiveLeaflet;
    }

}
