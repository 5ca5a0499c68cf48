/*
 * Rx error callback that keeps the Facebook LoginResult, so the presenter's onFacebookLoginError
 * receives it along with the error. An emitted item that isn't a Throwable fails the cast.
 */
package com.renmenex.myshopi.account.authentication;

import com.facebook.login.LoginResult;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
    private final AuthenticationPresenter presenter;
    private final LoginResult result;

    private LoginErrorAction(AuthenticationPresenter presenter, LoginResult result) {
        this.presenter = presenter;
        this.result = result;
    }

    public static Action1 create(AuthenticationPresenter presenter, LoginResult result) {
        return new LoginErrorAction(presenter, result);
    }

    @Override
    public void call(Object o) {
        presenter.onFacebookLoginError(result, (Throwable) o);
    }
}
