/*
 * Breadcrumb click listener that holds one CategoryActivity and passes each click, with the
 * clicked view, to the static handleBreadcrumbClick, which takes the target category from the
 * view's tag.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener
{
    private final CategoryActivity owner;

    private CategoryClickListener(CategoryActivity owner)
    {
        this.owner = owner;
    }

    public static View.OnClickListener create(CategoryActivity owner)
    {
        return new CategoryClickListener(owner);
    }

    @Override
    public void onClick(View v)
    {
        CategoryActivity.handleBreadcrumbClick(owner, v);
    }
}
