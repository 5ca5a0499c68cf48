package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.view.View;

/**
 * Routes a click to the view holder's addCategoryToList with the clicked view; holds the view holder, not the
 * activity.
 */
final class OpenClickListener implements View.OnClickListener {

    private final CategoryActivity.CategoryViewHolder viewHolder;

    private OpenClickListener(final CategoryActivity.CategoryViewHolder viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(final CategoryActivity.CategoryViewHolder viewHolder) {
        return new OpenClickListener(viewHolder);
    }

    @Override
    public void onClick(final View view) {
        viewHolder.addCategoryToList(view);
    }
}
