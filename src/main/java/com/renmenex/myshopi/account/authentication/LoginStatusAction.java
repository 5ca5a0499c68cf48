package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.api.AuthResponseHolder;

/**
 * Success callback for logInWithEmail. It captures the submitted email because onAuthResult stores that
 * address instead of reading one from the response.
 */
final class LoginStatusAction implements rx.functions.Action1 {
    private final AuthenticationPresenter presenter;

    private final String email;

    private LoginStatusAction(final AuthenticationPresenter presenter, final String email) {
        this.presenter = presenter;
        this.email = email;
    }

    public static rx.functions.Action1 create(final AuthenticationPresenter presenter, final String email) {
        return new LoginStatusAction(presenter, email);
    }

    @Override
    public void call(Object o) {
        presenter.onAuthResult(email, (AuthResponseHolder.AuthResponse) o);
    }
}
