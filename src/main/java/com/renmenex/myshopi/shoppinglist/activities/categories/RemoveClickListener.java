package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.view.View;

/**
 * Routes a click to the view holder's onPromoClick with the clicked view; holds the view holder, not the
 * activity.
 */
final class RemoveClickListener implements View.OnClickListener {

    private final CategoryActivity.CategoryViewHolder viewHolder;

    private RemoveClickListener(final CategoryActivity.CategoryViewHolder viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(final CategoryActivity.CategoryViewHolder viewHolder) {
        return new RemoveClickListener(viewHolder);
    }

    @Override
    public void onClick(final View view) {
        viewHolder.onPromoClick(view);
    }
}
