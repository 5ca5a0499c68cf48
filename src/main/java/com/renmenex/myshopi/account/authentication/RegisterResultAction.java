package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.api.SignInResponseHolder;

/**
 * Success callback for register. It captures the submitted email because onRegisterResult stores
 * that address, not one read from the response.
 */
final class RegisterResultAction implements rx.functions.Action1 {
    private final AuthenticationPresenter presenter;

    private final String email;

    private RegisterResultAction(final AuthenticationPresenter presenter, final String email) {
        this.presenter = presenter;
        this.email = email;
    }

    public static rx.functions.Action1 create(final AuthenticationPresenter presenter, final String email) {
        return new RegisterResultAction(presenter, email);
    }

    @Override
    public void call(Object o) {
        presenter.onRegisterResult(email, (SignInResponseHolder.SignInResponse) o);
    }
}
