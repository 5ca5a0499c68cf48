/*
 * Gson model for a search response listing zip codes. The list starts empty, so a response without
 * "Zipcodes" leaves an empty list rather than null.
 */
package com.renmenex.myshopi.account.common.api;

import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

    @Expose
    @SerializedName("Zipcodes")
    private List<ZipCode> zipcodes= new ArrayList<>();

    public List<ZipCode> getZipcodes() {
        return zipcodes;
    }
}
