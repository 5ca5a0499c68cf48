/*
 * Wraps an EAN category, the tab fragments and a name into a Runnable that, when run, forwards all
 * three unchanged to ScanManager.onEanFound.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.models.CategoryEan;

final class CategoryEanTask implements Runnable {
    private final CategoryEan ean;
    private final Tab_Fragments fragments;
    private final String name;

    private CategoryEanTask(CategoryEan ean, Tab_Fragments fragments, String name) {
        this.ean = ean;
        this.fragments = fragments;
        this.name = name;
    }

    /**
     * Static factory so callers get a plain Runnable to hand to whatever thread or handler later
     * runs it.
     */
    public static Runnable create(CategoryEan ean, Tab_Fragments fragments, String name) {
        return new CategoryEanTask(ean, fragments, name);
    }

    @Override
    public void run() {
        ScanManager.onEanFound(ean, fragments, name);
    }
}
