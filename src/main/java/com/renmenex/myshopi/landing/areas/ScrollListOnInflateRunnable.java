/*
 * Runnable that calls ShoppingListArea.scrollListToEnd on the stored scroll view; ShoppingListArea
 * posts it after first inflating the list section, so the scroll runs on a later turn of the UI
 * loop.
 */
package com.renmenex.myshopi.landing.areas;

import android.widget.HorizontalScrollView;

final class ScrollListOnInflateRunnable implements Runnable {
    private final HorizontalScrollView view;

    private ScrollListOnInflateRunnable(final HorizontalScrollView view) {
        this.view = view;
    }

    public static Runnable of(final HorizontalScrollView view) {
        return new ScrollListOnInflateRunnable(view);
    }

    @Override
    public void run() {
        ShoppingListArea.scrollListToEnd(this.view);
    }
}
