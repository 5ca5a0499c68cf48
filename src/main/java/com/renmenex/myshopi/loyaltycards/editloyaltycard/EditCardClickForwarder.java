/*
 * View click listener that relays each click, with the clicked view, to the edit fragment's
 * onGalleryButtonClicked. Its constructor is private, so create is the only way to bind a
 * fragment.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.view.View;

final class EditCardClickForwarder implements View.OnClickListener {
    private final EditLoyaltyCardFragment presenter;

    private EditCardClickForwarder(EditLoyaltyCardFragment presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EditLoyaltyCardFragment presenter) {
        return new EditCardClickForwarder(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onGalleryButtonClicked(view);
    }
}
