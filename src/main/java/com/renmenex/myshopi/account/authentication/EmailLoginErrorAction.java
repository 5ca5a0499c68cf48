package com.renmenex.myshopi.account.authentication;

/**
 * Error callback for logInWithEmail. It casts the value to Throwable and forwards it to onLogInError.
 */
final class EmailLoginErrorAction implements rx.functions.Action1 {
    private final AuthenticationPresenter presenter;

    private EmailLoginErrorAction(final AuthenticationPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(final AuthenticationPresenter presenter) {
        return new EmailLoginErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLogInError((Throwable) o);
    }
}
