/*
 * Runnable that calls ShoppingListArea.scrollListToEndAfterUpdate on the stored scroll view;
 * ShoppingListArea posts it after rebuilding the list strip, so the scroll runs on a later turn of
 * the UI loop.
 */
package com.renmenex.myshopi.landing.areas;

import android.widget.HorizontalScrollView;

final class ScrollListOnUpdateRunnable implements Runnable {
    private final HorizontalScrollView view;

    private ScrollListOnUpdateRunnable(final HorizontalScrollView view) {
        this.view = view;
    }

    public static Runnable of(final HorizontalScrollView view) {
        return new ScrollListOnUpdateRunnable(view);
    }

    @Override
    public void run() {
        ShoppingListArea.scrollListToEndAfterUpdate(this.view);
    }
}
