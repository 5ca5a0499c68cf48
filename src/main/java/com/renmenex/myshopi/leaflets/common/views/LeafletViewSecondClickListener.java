/*
 * Click listener that forwards each click to the wrapped LeafletViewListener's onShare with the
 * clicked view; it can only be built through create, because the constructor is private.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.view.View;

final class LeafletViewSecondClickListener
        implements View.OnClickListener {

    private final LeafletView.LeafletViewListener listener;

    private LeafletViewSecondClickListener(LeafletView.LeafletViewListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(LeafletView.LeafletViewListener listener) {
        return new LeafletViewSecondClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        listener.onShare(v);
    }
}
