/*
 * Retrofit client for the social sign-in service, with one POST endpoint each for Facebook and
 * Google login and for linking. Unlike the other web clients, its base URL is fixed in code rather
 * than read from configuration, so only the OkHttpClient is injected. The methods return cold
 * Observables with no scheduler attached, and SocialAuthGatewayImpl adds subscribeOn(io) on top of
 * them.
 */
package com.renmenex.myshopi.account.common;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import com.renmenex.myshopi.account.common.api.AccountInfo;
import com.renmenex.myshopi.account.common.api.AccountLoginRequest;
import com.renmenex.myshopi.account.common.api.AccessTokenRequest;
import com.renmenex.myshopi.account.common.api.IdTokenLoginRequest;
import com.renmenex.myshopi.account.common.api.IdTokenRequest;

public class SocialAuthWebClient {

    private SocialAuthApi api;

    public SocialAuthWebClient(OkHttpClient client) {

        // Gson turns each request object into the JSON body, and the RxJava adapter makes every
        // call return an Observable.
        api = new Retrofit.Builder()
                .baseUrl("https://social-auth.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(SocialAuthApi.class);
    }

    /**
     * Each method forwards to the matching Retrofit method without changing it.
     */
    public Observable<AccountInfo> facebookLink(AccountLoginRequest request) {
        return api.facebookLink(request);
    }

    public Observable<AccountInfo> facebookLogin(AccessTokenRequest request) {
        return api.facebookLogin(request);
    }

    public Observable<AccountInfo> googleLink(IdTokenLoginRequest request) {
        return api.googleLink(request);
    }

    public Observable<AccountInfo> googleLogin(IdTokenRequest request) {
        return api.googleLogin(request);
    }

    /**
     * Each path is relative and resolved against the fixed base URL.
     */
    private interface SocialAuthApi {
        @POST("facebook/login")
        Observable<AccountInfo> facebookLogin(@Body AccessTokenRequest request);

        @POST("facebook/link")
        Observable<AccountInfo> facebookLink(@Body AccountLoginRequest request);

        @POST("google/login")
        Observable<AccountInfo> googleLogin(@Body IdTokenRequest request);

        @POST("google/link")
        Observable<AccountInfo> googleLink(@Body IdTokenLoginRequest request);
    }
}
