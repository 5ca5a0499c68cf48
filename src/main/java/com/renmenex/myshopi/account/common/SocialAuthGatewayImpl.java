/*
 * Each method packs its arguments into the request type that matches its endpoint, then returns
 * the web client's Observable without subscribing to it. Nothing is sent until the caller
 * subscribes, and the caller must still pick the thread that receives the result. The login
 * variants send only the provider token; the link variants add the app token and the email.
 */
package com.renmenex.myshopi.account.common;

import rx.Observable;
import rx.schedulers.Schedulers;

import com.renmenex.myshopi.account.common.api.AccountInfo;
import com.renmenex.myshopi.account.common.api.AccountLoginRequest;
import com.renmenex.myshopi.account.common.api.AccessTokenRequest;
import com.renmenex.myshopi.account.common.api.IdTokenLoginRequest;
import com.renmenex.myshopi.account.common.api.IdTokenRequest;

/**
 * Wraps raw tokens into request bodies and forwards them to SocialAuthWebClient. All four methods
 * subscribe on Schedulers.io(), so they behave alike.
 */
public class SocialAuthGatewayImpl implements SocialAuthGateway {

    /**
     * Receives the already configured web client through the constructor and never replaces it.
     */
    private SocialAuthWebClient socialAuthApi;

    public SocialAuthGatewayImpl(SocialAuthWebClient socialAuthApi) {
        this.socialAuthApi = socialAuthApi;
    }

    @Override
    public Observable<AccountInfo> facebookLogin(String facebookToken) {
        AccessTokenRequest request = new AccessTokenRequest(facebookToken);
        return socialAuthApi.facebookLogin(request).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AccountInfo> facebookLink(String appToken, String facebookToken, String email) {
        // Facebook linking uses the same account-login request shape, carrying app token, provider
        // token and email in that order.
        AccountLoginRequest request = new AccountLoginRequest(appToken, facebookToken, email);
        return socialAuthApi.facebookLink(request).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AccountInfo> googleLogin(String googleToken) {
        IdTokenRequest request = new IdTokenRequest(googleToken);
        return socialAuthApi.googleLogin(request).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AccountInfo> googleLink(String appToken, String googleToken, String email) {
        // The Google link request carries the same three values as the Facebook one, but in an
        // ID-token request type.
        IdTokenLoginRequest request = new IdTokenLoginRequest(appToken, googleToken, email);
        return socialAuthApi.googleLink(request).subscribeOn(Schedulers.io());
    }
}
