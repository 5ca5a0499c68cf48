/*
 * View click listener that relays each click, with the clicked view, to the edit fragment's
 * onCloseClicked. Its constructor is private, so create is the only way to build one.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.view.View;

final class DeleteClickForwarder implements View.OnClickListener {
    private final EditLoyaltyCardFragment presenter;

    private DeleteClickForwarder(EditLoyaltyCardFragment presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EditLoyaltyCardFragment presenter) {
        return new DeleteClickForwarder(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onCloseClicked(view);
    }
}
