package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.view.View;

/**
 * Routes a click to the view holder's onPromoClick with the clicked view; holds the view holder, not the
 * activity.
 */
final class PromoClickListener implements View.OnClickListener {

    private final CategoryActivity.CategoryGridAdapter viewHolder;

    private PromoClickListener(final CategoryActivity.CategoryGridAdapter viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(final CategoryActivity.CategoryGridAdapter viewHolder) {
        return new PromoClickListener(viewHolder);
    }

    @Override
    public void onClick(final View view) {
        viewHolder.onPromoClick(view);
    }
}
