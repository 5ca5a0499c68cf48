/*
 * Social sign-in contract: the login calls take a provider token alone, while the link calls also
 * take the app token and an email to attach that provider to an existing account.
 */
package com.renmenex.myshopi.account.common;

import rx.Observable;

import com.renmenex.myshopi.account.common.api.AccountInfo;

public interface SocialAuthGateway {
    Observable<AccountInfo> facebookLogin(String facebookToken);
    Observable<AccountInfo> facebookLink(String appToken, String facebookToken, String email);
    Observable<AccountInfo> googleLogin(String googleToken);
    Observable<AccountInfo> googleLink(String appToken, String googleToken, String email);
}
