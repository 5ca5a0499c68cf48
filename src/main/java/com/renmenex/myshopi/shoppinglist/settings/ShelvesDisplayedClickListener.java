/*
 * Wraps a ShelvesDisplayedCallback as a View.OnClickListener so it can be set on any view; each
 * click passes the clicked view straight to the callback's onClick.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.view.View;

final class ShelvesDisplayedClickListener implements View.OnClickListener {
    private final ShelvesDisplayed.ShelvesDisplayedCallback callback;

    private ShelvesDisplayedClickListener(ShelvesDisplayed.ShelvesDisplayedCallback callback) {
        this.callback = callback;
    }

    @Override public void onClick(View view) {
        callback.onClick(view);
    }

    public static View.OnClickListener create(ShelvesDisplayed.ShelvesDisplayedCallback callback) {
        return new ShelvesDisplayedClickListener(callback);
    }
}
