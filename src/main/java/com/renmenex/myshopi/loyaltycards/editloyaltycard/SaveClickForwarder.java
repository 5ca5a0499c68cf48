/*
 * View click listener that relays each click, with the clicked view, to the edit fragment's
 * onSaveClicked. The fragment is bound once through create and held for the listener's whole
 * lifetime.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.view.View;

final class SaveClickForwarder implements View.OnClickListener {
    private final EditLoyaltyCardFragment presenter;

    private SaveClickForwarder(EditLoyaltyCardFragment presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EditLoyaltyCardFragment presenter) {
        return new SaveClickForwarder(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onSaveClicked(view);
    }
}
