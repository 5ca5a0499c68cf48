package com.renmenex.myshopi.shoppinglist.activities.categories;

/**
 * Calls scrollToEnd on the activity when run and keeps the activity reachable until released.
 */
final class ReloadRunnable implements Runnable {

    private final CategoryActivity activity;

    private ReloadRunnable(final CategoryActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final CategoryActivity activity) {
        return new ReloadRunnable(activity);
    }

    @Override
    public void run() {
        activity.scrollToEnd();
    }
}
