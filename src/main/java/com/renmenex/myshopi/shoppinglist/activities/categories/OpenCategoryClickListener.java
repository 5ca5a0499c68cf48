package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.view.View;

/**
 * Routes a click to the view holder's openCategoryFromTag with the clicked view; holds the view holder, not the
 * activity.
 */
final class OpenCategoryClickListener implements View.OnClickListener {

    private final CategoryActivity.CategoryGridAdapter viewHolder;

    private OpenCategoryClickListener(final CategoryActivity.CategoryGridAdapter viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(final CategoryActivity.CategoryGridAdapter viewHolder) {
        return new OpenCategoryClickListener(viewHolder);
    }

    @Override
    public void onClick(final View view) {
        viewHolder.openCategoryFromTag(view);
    }
}
