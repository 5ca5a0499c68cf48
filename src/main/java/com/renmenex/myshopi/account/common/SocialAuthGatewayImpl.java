package com.renmenex.myshopi.account.common;

import rx.Observable;

import com.renmenex.myshopi.account.common.model.AccountInfo;
import com.renmenex.myshopi.account.common.model.FacebookLinkRequest;
import com.renmenex.myshopi.account.common.model.FacebookLoginRequest;
import com.renmenex.myshopi.account.common.model.GoogleLinkRequest;
import com.renmenex.myshopi.account.common.model.GoogleLoginRequest;

/**
 * Wraps raw tokens into request bodies and forwards them to SocialAuthWebClient. All four methods
 * apply the same b(...) call to the returned Observable, so they behave alike.
 */
public class SocialAuthGatewayImpl implements SocialAuthGateway {

    private SocialAuthWebClient socialAuthApi;

    public SocialAuthGatewayImpl(SocialAuthWebClient socialAuthApi) {
        this.socialAuthApi = socialAuthApi;
    }

    @Override
    public Observable<AccountInfo> facebookLogin(String facebookToken) {
        FacebookLoginRequest request = new FacebookLoginRequest(facebookToken);
        // No request is sent until the returned Observable is subscribed.
        return socialAuthApi.facebookLogin(request).b(rx.f.a_2.d());
    }

    @Override
    public Observable<AccountInfo> facebookLink(String appToken, String facebookToken, String email) {
        FacebookLinkRequest request = new FacebookLinkRequest(appToken, facebookToken, email);
        return socialAuthApi.facebookLink(request).b(rx.f.a_2.d());
    }

    @Override
    public Observable<AccountInfo> googleLogin(String googleToken) {
        GoogleLoginRequest request = new GoogleLoginRequest(googleToken);
        return socialAuthApi.googleLogin(request).b(rx.f.a_2.d());
    }

    @Override
    public Observable<AccountInfo> googleLink(String appToken, String googleToken, String email) {
        GoogleLinkRequest request = new GoogleLinkRequest(appToken, googleToken, email);
        return socialAuthApi.googleLink(request).b(rx.f.a_2.d());
    }
}
