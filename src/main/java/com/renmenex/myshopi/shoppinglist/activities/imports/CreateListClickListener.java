/*
 * Forwards a click on the "create a new list" row to the adapter's onCreateListClick, which starts
 * Create_List for a result. Instances come only from the static create method.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

import android.view.View;

final class CreateListClickListener implements View.OnClickListener {
    private final ImportBaseActivity.ListSelectAdapter adapter;

    private CreateListClickListener(ImportBaseActivity.ListSelectAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ImportBaseActivity.ListSelectAdapter adapter) {
        return new CreateListClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onCreateListClick(v);
    }
}
