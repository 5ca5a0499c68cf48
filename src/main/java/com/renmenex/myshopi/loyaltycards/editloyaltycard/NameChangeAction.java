/*
 * RxJava action that casts each emitted value to String and passes it to the fragment's
 * onCardNumberEntered. A value that is not a String fails the cast with a ClassCastException.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import rx.functions.Action1;

final class NameChangeAction implements Action1 {
    private final EditLoyaltyCardFragment presenter;

    private NameChangeAction(EditLoyaltyCardFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(EditLoyaltyCardFragment presenter) {
        return new NameChangeAction(presenter);
    }

    @Override
    public void call(Object value) {
        presenter.onCardNumberEntered((String) value);
    }
}
