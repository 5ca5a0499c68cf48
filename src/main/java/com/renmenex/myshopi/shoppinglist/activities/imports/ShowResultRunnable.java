/*
 * Posted from importItems to the UI thread, where it calls showImportCount to dismiss the progress
 * dialog and show the item count in the title.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

final class ShowResultRunnable implements Runnable {
    private final ImportBaseActivity activity;

    private ShowResultRunnable(ImportBaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ImportBaseActivity activity) {
        return new ShowResultRunnable(activity);
    }

    @Override
    public void run() {
        activity.showImportCount();
    }
}
