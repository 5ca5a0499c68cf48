package com.renmenex.myshopi.storelocator.activities;

/**
 * When the posted task runs, it calls searchSuggestions on the activity it was built with.
 */
final class StoreLocatorRunnable implements Runnable {
    private final StoreLocatorActivity activity;

    private StoreLocatorRunnable(StoreLocatorActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(StoreLocatorActivity activity) {
        return new StoreLocatorRunnable(activity);
    }

    @Override
    public void run() {
        activity.searchSuggestions();
    }
}
