/*
 * Click listener that forwards each click on a product view, with the clicked view, to the
 * ProductItemModel it was created for. Instances come only from create.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.view.View;

final class ProductClickListener implements View.OnClickListener {
    private final ProductItemModel item;

    private ProductClickListener(ProductItemModel item) {
        this.item = item;
    }

    public static View.OnClickListener create(ProductItemModel item) {
        return new ProductClickListener(item);
    }

    @Override
    public void onClick(View v) {
        item.onProductClicked(v);
    }
}
