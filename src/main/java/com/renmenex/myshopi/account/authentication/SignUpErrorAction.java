package com.renmenex.myshopi.account.authentication;

/**
 * Error callback for signUp. It casts the value to Throwable and forwards it to onSignUpError.
 */
final class SignUpErrorAction implements rx.functions.Action1 {
    private final AuthenticationPresenter presenter;

    private SignUpErrorAction(final AuthenticationPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(final AuthenticationPresenter presenter) {
        return new SignUpErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onSignUpError((Throwable) o);
    }
}
