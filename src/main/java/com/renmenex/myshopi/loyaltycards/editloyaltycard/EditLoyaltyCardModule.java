/*
 * Holds the view and the card for one edit session and hands them out through package-private
 * getters. ViewProviderFactory and CardProviderFactory read these getters whenever injection asks
 * for the values.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import com.renmenex.myshopi.loyaltycards.common.models.Card;

public class EditLoyaltyCardModule {

    private final EditLoyaltyCardContract.EditLoyaltyCardView view;
    private final Card card;

    public EditLoyaltyCardModule(EditLoyaltyCardContract.EditLoyaltyCardView view, Card card) {
        this.view = view;
        this.card = card;
    }

    EditLoyaltyCardContract.EditLoyaltyCardView getView() {
        return view;
    }

    Card getCard() {
        return card;
    }
}
