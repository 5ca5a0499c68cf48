/*
 * Implements AccountRepository on top of AccountWebClient. Each method wraps the login and
 * password in a request object and returns the client's Observable set to subscribe on RxJava's io
 * scheduler.
 */
package com.renmenex.myshopi.account.common;

import com.renmenex.myshopi.account.common.api.AuthResponseHolder;
import com.renmenex.myshopi.account.common.api.LoginRequest;
import com.renmenex.myshopi.account.common.api.RegisterRequest;
import com.renmenex.myshopi.account.common.api.SignInResponseHolder;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AccountSessionImpl implements AccountRepository {
    private AccountWebClient service;

    public AccountSessionImpl(AccountWebClient service) {
        this.service = service;
    }

    @Override
    public Observable<AuthResponseHolder> logIn(String login, String password) {
        LoginRequest request = new LoginRequest(login, password);
        // subscribeOn moves the subscription work onto the io pool. The thread on which results
        // are observed is left to the caller.
        return this.service.login(request).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SignInResponseHolder> register(String login, String password) {
        RegisterRequest request = new RegisterRequest(login, password);
        return this.service.register(request).subscribeOn(Schedulers.io());
    }
}
