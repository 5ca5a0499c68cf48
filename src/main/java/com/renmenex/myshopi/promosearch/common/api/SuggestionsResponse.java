/*
 * Gson mapping of suggestion results, split into a retailer list and a leaflet list, each entry an
 * ID plus display text. @Expose marks each field for Gson setups that exclude fields without it.
 * The getters return the held lists themselves, not copies.
 */
package com.renmenex.myshopi.promosearch.common.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuggestionsResponse implements Serializable {

    @Expose
    @SerializedName("RetailerSuggestions")
    private List<RetailerSuggestion> retailerSuggestions = new ArrayList<>();

    @Expose
    @SerializedName("LeafletSuggestions")
    private List<LeafletSuggestion> leafletSuggestions = new ArrayList<>();

    public List<LeafletSuggestion> getLeafletSuggestions() {
        return leafletSuggestions;
    }

    public List<RetailerSuggestion> getRetailerSuggestions() {
        return retailerSuggestions;
    }

    /**
     * One retailer suggestion: the retailer's ID and the text to show.
     */
    public static class RetailerSuggestion implements Serializable {

        @Expose
        @SerializedName("RetailerId")
        public String retailerId;
        @Expose
        @SerializedName("Text")
        public String text;

    }


    /**
     * One leaflet suggestion: the leaflet's ID and the text to show.
     */
    public static class LeafletSuggestion implements Serializable {

        @Expose
        @SerializedName("LeafletId")
        public String leafletId;
        @Expose
        @SerializedName("Text")
        public String text;

    }
}
