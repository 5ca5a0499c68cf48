/*
 * Gson wrapper for a leaflet list; the initial empty list stays in place when the JSON has no
 * Leaflets key.
 */
package com.renmenex.myshopi.promosearch.common.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LeafletsResponse {
    @SerializedName("Leaflets")
    public List<LeafletPage> leaflets = new ArrayList<>();
}
