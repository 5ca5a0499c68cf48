package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.view.View;

/**
 * Routes a click to the view holder's addCategoryToList with the clicked view; holds the view holder, not the
 * activity.
 */
final class AddToListClickListener implements View.OnClickListener {

    private final CategoryActivity.CategoryGridAdapter viewHolder;

    private AddToListClickListener(final CategoryActivity.CategoryGridAdapter viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(final CategoryActivity.CategoryGridAdapter viewHolder) {
        return new AddToListClickListener(viewHolder);
    }

    @Override
    public void onClick(final View view) {
        viewHolder.addCategoryToList(view);
    }
}
