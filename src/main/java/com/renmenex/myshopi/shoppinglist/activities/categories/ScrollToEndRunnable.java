package com.renmenex.myshopi.shoppinglist.activities.categories;

/**
 * Calls scrollToEnd on the activity when run and keeps the activity reachable until released.
 */
final class ScrollToEndRunnable implements Runnable {

    private final CategoryActivity activity;

    private ScrollToEndRunnable(final CategoryActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final CategoryActivity activity) {
        return new ScrollToEndRunnable(activity);
    }

    @Override
    public void run() {
        activity.scrollToEnd();
    }
}
