/*
 * Forwards a click on a row for an existing shopping list to the adapter's onListSelected, which
 * reads the list from the row's tag. Instances come only from create.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

import android.view.View;

final class ListSelectClickListener implements View.OnClickListener {
    private final ImportBaseActivity.ListSelectAdapter adapter;

    private ListSelectClickListener(ImportBaseActivity.ListSelectAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ImportBaseActivity.ListSelectAdapter adapter) {
        return new ListSelectClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onListSelected(v);
    }
}
