/*
 * Gson wrapper that maps the JSON key "ZipCode" onto a ZipCode; @Expose keeps the field when Gson
 * is set to handle exposed fields only.
 */
package com.renmenex.myshopi.common.models;

import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZipCodeContainer {

    @Expose
    @SerializedName(value = "ZipCode")
    private ZipCode zipCode;
    public ZipCode getZipCode() {
        return zipCode;
    }
}
