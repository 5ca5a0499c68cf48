/*
 * Click listener shared by every grid cell. It forwards the clicked cell's root view to the
 * adapter's onItemClick, which saves that cell's image.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final ImageSearchActivity.ImageAdapter adapter;

    private ItemClickListener(ImageSearchActivity.ImageAdapter adapter) {

        this.adapter = adapter;
    }

    public static View.OnClickListener create(ImageSearchActivity.ImageAdapter adapter) {
        return new ItemClickListener(adapter);
    }

    @Override
    public void onClick(View view) {

        adapter.onItemClick(view);
    }
}
