/*
 * Contract for asynchronous login and registration: each method takes credentials and returns an
 * Observable emitting the server's response holder.
 */
package com.renmenex.myshopi.account.common;

import com.renmenex.myshopi.account.common.api.AuthResponseHolder;
import com.renmenex.myshopi.account.common.api.SignInResponseHolder;

import rx.Observable;

public interface AccountRepository
{
    Observable<AuthResponseHolder> logIn(String login, String password);

    Observable<SignInResponseHolder> register(String login, String password);
}
