/*
 * Body of the worker thread started in ImportBaseActivity.onCreate. It calls importItems, so
 * parsing runs off the UI thread.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

final class LoadItemsRunnable implements Runnable {
    private final ImportBaseActivity activity;

    private LoadItemsRunnable(ImportBaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ImportBaseActivity activity) {
        return new LoadItemsRunnable(activity);
    }

    @Override
    public void run() {
        activity.importItems();
    }
}
