/*
 * Rx error callback that keeps the Google account being used, so the presenter's
 * onGoogleLoginError gets both the account and the error. An emitted item that isn't a Throwable
 * fails the cast.
 */
package com.renmenex.myshopi.account.authentication;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import rx.functions.Action1;

final class GoogleSignInErrorAction implements Action1 {
    private final AuthenticationPresenter presenter;
    private final GoogleSignInAccount account;

    private GoogleSignInErrorAction(AuthenticationPresenter presenter, GoogleSignInAccount account) {
        this.presenter = presenter;
        this.account = account;
    }

    public static Action1 create(AuthenticationPresenter presenter, GoogleSignInAccount account) {
        return new GoogleSignInErrorAction(presenter, account);
    }

    @Override
    public void call(Object o) {
        presenter.onGoogleLoginError(account, (Throwable) o);
    }
}
