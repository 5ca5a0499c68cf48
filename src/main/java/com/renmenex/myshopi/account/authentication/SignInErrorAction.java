package com.renmenex.myshopi.account.authentication;

/**
 * Error callback for register. It casts the value to Throwable and forwards it to onSignInError.
 */
final class SignInErrorAction implements rx.functions.Action1 {
    private final AuthenticationPresenter presenter;

    private SignInErrorAction(final AuthenticationPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(final AuthenticationPresenter presenter) {
        return new SignInErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onSignInError((Throwable) o);
    }
}
