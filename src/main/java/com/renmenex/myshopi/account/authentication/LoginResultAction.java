package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.api.SignInResponseHolder;

/**
 * Success callback for register. It captures the submitted email because onSignInResult stores
 * that address, not one read from the response.
 */
final class LoginResultAction implements rx.functions.Action1 {
    private final AuthenticationPresenter presenter;

    private final String email;

    private LoginResultAction(final AuthenticationPresenter presenter, final String email) {
        this.presenter = presenter;
        this.email = email;
    }

    public static rx.functions.Action1 create(final AuthenticationPresenter presenter, final String email) {
        return new LoginResultAction(presenter, email);
    }

    @Override
    public void call(Object o) {
        presenter.onSignInResult(email, (SignInResponseHolder.SignInResponse) o);
    }
}
