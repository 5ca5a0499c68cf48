/*
 * Wraps the launch intent for InteractiveProductDetailActivity, storing the ProductItem as a
 * serializable extra under one key and reading it back from a copied intent.
 */
package com.renmenex.myshopi.promosearch.interactiveproductdetail;

import android.content.Context;
import android.content.Intent;

import com.renmenex.myshopi.promosearch.common.api.ProductItem;

public class InteractiveProductDetailIntent extends Intent {
    private static final String EXTRA_INTERACTIVE_PRODUCT = "EXTRA_INTERACTIVE_PRODUCT";

    public InteractiveProductDetailIntent(Context context, ProductItem item) {
        super(context, InteractiveProductDetailActivity.class);
        putExtra(EXTRA_INTERACTIVE_PRODUCT, item);
    }

    public InteractiveProductDetailIntent(Intent o) {
        super(o);
    }

    public ProductItem getProduct() {
        // Returns null when the extra is absent.
        return (ProductItem) getSerializableExtra(EXTRA_INTERACTIVE_PRODUCT);
    }
}
