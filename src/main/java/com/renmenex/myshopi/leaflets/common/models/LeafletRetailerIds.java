/*
 * Gson body holding retailer ids under the LeafletRetailerIDs key; the constructor starts the list
 * empty so a new instance returns an empty list rather than null.
 */
package com.renmenex.myshopi.leaflets.common.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LeafletRetailerIds {

    @SerializedName("LeafletRetailerIDs")
    private List<String> retailerIds;

    public LeafletRetailerIds() {
        retailerIds = new ArrayList<>();
    }

    public List<String> getRetailerIds() {
        return retailerIds;
    }
}
