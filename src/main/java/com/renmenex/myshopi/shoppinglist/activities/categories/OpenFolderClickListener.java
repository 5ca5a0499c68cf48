package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.view.View;

/**
 * Routes a click to the view holder's openFolderFromTag with the clicked view; holds the view holder, not the
 * activity.
 */
final class OpenFolderClickListener implements View.OnClickListener {

    private final CategoryActivity.CategoryGridAdapter viewHolder;

    private OpenFolderClickListener(final CategoryActivity.CategoryGridAdapter viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(final CategoryActivity.CategoryGridAdapter viewHolder) {
        return new OpenFolderClickListener(viewHolder);
    }

    @Override
    public void onClick(final View view) {
        viewHolder.openFolderFromTag(view);
    }
}
