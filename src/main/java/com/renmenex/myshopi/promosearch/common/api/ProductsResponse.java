/*
 * Gson wrapper for a product list; the initial empty list stays in place when the JSON has no
 * Products key.
 */
package com.renmenex.myshopi.promosearch.common.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductsResponse {
    @SerializedName("Products")
    public List<ProductItem> products = new ArrayList<>();
}
