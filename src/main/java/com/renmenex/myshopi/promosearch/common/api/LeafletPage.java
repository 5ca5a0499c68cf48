/*
 * Gson mapping of one leaflet page reference: a leaflet ID plus a boxed page number that may be
 * null.
 */
package com.renmenex.myshopi.promosearch.common.api;

import com.google.gson.annotations.SerializedName;

public class LeafletPage {
    @SerializedName("LeafletID")
    public String leafletId;

    @SerializedName("PageNumber")
    public Integer pageNumber;
}
