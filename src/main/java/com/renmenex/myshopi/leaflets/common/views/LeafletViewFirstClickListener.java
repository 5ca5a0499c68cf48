/*
 * Click listener that forwards every click on its view to the wrapped LeafletViewListener's
 * onOpen, passing the clicked view; the listener must not be null, since onClick calls it
 * directly.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.view.View;

final class LeafletViewFirstClickListener
        implements View.OnClickListener {

    private final LeafletView.LeafletViewListener listener;

    private LeafletViewFirstClickListener(LeafletView.LeafletViewListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(LeafletView.LeafletViewListener listener) {
        return new LeafletViewFirstClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        listener.onOpen(v);
    }
}
