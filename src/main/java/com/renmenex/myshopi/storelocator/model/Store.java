/*
 * Gson-mapped store record with address parts, coordinates, a list of per-day OpeningHours and a
 * retailer ID string. A LeafletRetailer is attached through setRetailer, and the presenter later
 * reads it back through getRetailer.
 */
package com.renmenex.myshopi.storelocator.model;

import android.content.Context;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Store {

    @SerializedName("Street")
    public String street;

    @SerializedName("City")
    public String city;

    @SerializedName("Zip")
    public String zip;

    @SerializedName("Phone")
    public String phone;

    @SerializedName("Latitude")
    public float latitude;

    @SerializedName("Longitude")
    public float longitude;

    @SerializedName("OpenningHours")
    public List<OpeningHours> openingHours = new ArrayList<>();

    @SerializedName("RetailerID")
    private String retailerId;

    public String getAddress() {
        // Gives "street - zip city"; a null part shows as the text null.
        return street + " - " + zip + " " + city;
    }

    @SerializedName("Name")
    public String name;

    private LeafletRetailer retailer;

    public void setRetailer(LeafletRetailer retailer) {
        this.retailer = retailer;
    }

    public LeafletRetailer getRetailer() {
        return retailer;
    }

    public UUID getRetailerId() {
        // Parses on every call; a null field or a string not in UUID form makes UUID.fromString
        // throw.
        return UUID.fromString(retailerId);
    }

    /**
     * Returns true at the first entry with both morning opening and closing set; an empty list
     * gives false.
     */
    public Boolean hasOpeningHours() {
        for(OpeningHours hours : openingHours) {
            if(hours.isAvailable()) {
                return true;
            }
        }

        return false;
    }

    public String getFormattedHours(int i, Context context) {
        // i must be a valid index into openingHours, or get throws; formatting may rewrite that
        // entry's fields.
        return openingHours.get(i).format(context);
    }
    
}
