/*
 * Final step of the search stream. It casts each emitted query to String and passes it to the
 * bound fragment's forwardSearchQuery, which relays it to the presenter.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import rx.functions.Action1;

final class SearchQueryAction implements Action1 {
    private final LoyaltyCardSelectionFragment fragment;

    private SearchQueryAction(LoyaltyCardSelectionFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(LoyaltyCardSelectionFragment fragment) {
        return new SearchQueryAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.forwardSearchQuery((String) value);
    }
}
