/*
 * Click listener that passes the wrapped LeafletViewListener and the clicked view to the static
 * LeafletView.onFavoriteButtonClick, which decides what the click does.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.view.View;

final class LeafletViewOnClickListener
        implements View.OnClickListener {

    private final LeafletView.LeafletViewListener listener;

    private LeafletViewOnClickListener(LeafletView.LeafletViewListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(LeafletView.LeafletViewListener listener) {
        return new LeafletViewOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        LeafletView.onFavoriteButtonClick(listener, v);
    }
}
