package com.renmenex.myshopi.account.authentication;

/**
 * Error callback for register. It casts the value to Throwable and forwards it to onRegisterError.
 */
final class RegisterErrorAction implements rx.functions.Action1 {
    private final AuthenticationPresenter presenter;

    private RegisterErrorAction(final AuthenticationPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(final AuthenticationPresenter presenter) {
        return new RegisterErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onRegisterError((Throwable) o);
    }
}
