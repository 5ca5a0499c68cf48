package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.view.View;

/**
 * Routes a click to the view holder's openFolderFromTag with the clicked view; holds the view holder, not the
 * activity.
 */
final class SelectClickListener implements View.OnClickListener {

    private final CategoryActivity.CategoryViewHolder viewHolder;

    private SelectClickListener(final CategoryActivity.CategoryViewHolder viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(final CategoryActivity.CategoryViewHolder viewHolder) {
        return new SelectClickListener(viewHolder);
    }

    @Override
    public void onClick(final View view) {
        viewHolder.openFolderFromTag(view);
    }
}
