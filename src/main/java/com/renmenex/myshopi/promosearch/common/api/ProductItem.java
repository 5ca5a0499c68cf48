/*
 * Gson-mapped product whose prices are held as floats; displayName has no JSON key. equals and
 * hashCode use only title, price and retailerId. Two items that differ only in description,
 * images, discount or web shop link therefore count as equal in hash-based sets and maps.
 */
package com.renmenex.myshopi.promosearch.common.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductItem implements Serializable {
    @SerializedName("Title")
    public String title;

    @SerializedName("Description")
    public String description;

    @SerializedName("Price")
    public float price;

    @SerializedName("DiscountedPrice")
    public float discountedPrice;

    @SerializedName("ImageUrl")
    public String imageUrl;

    @SerializedName("RetailerID")
    public String retailerId;

    @SerializedName("RetailerImageUrl")
    public String retailerImageUrl;

    @SerializedName("WebshopUrl")
    public String webshopUrl;

    public String displayName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductItem that = (ProductItem) o;
        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f, unlike ==.
        // A null title makes this throw NullPointerException.
        return Float.compare(that.price, price) == 0 &&
                title.equals(that.title) &&
                (retailerId != null ? retailerId.equals(that.retailerId) : that.retailerId == null);
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        // Both zeros hash to 0 here. Items that are equal under Float.compare have identical float
        // bits, so equal items still get equal hashes.
        result = 31 * result + (price != +0.0f ? Float.floatToIntBits(price) : 0);
        result = 31 * result + (retailerId != null ? retailerId.hashCode() : 0);
        return result;
    }
}
