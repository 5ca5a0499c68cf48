package com.renmenex.myshopi.shoppinglist.activities.categories;

/**
 * Calls scrollToTop on whatever thread runs this, and keeps the activity reachable until
 * released.
 */
final class ScrollToTopRunnable implements Runnable {

    private final CategoryActivity activity;

    private ScrollToTopRunnable(final CategoryActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final CategoryActivity activity) {
        return new ScrollToTopRunnable(activity);
    }

    @Override
    public void run() {
        activity.scrollToTop();
    }
}
