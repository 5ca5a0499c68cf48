/*
 * View click listener bound through create to one edit fragment. It relays each click and its view
 * to that fragment's onScanButtonClicked and does no checks of its own.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.view.View;

final class ScanClickForwarder implements View.OnClickListener {
    private final EditLoyaltyCardFragment presenter;

    private ScanClickForwarder(EditLoyaltyCardFragment presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EditLoyaltyCardFragment presenter) {
        return new ScanClickForwarder(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onScanButtonClicked(view);
    }
}
