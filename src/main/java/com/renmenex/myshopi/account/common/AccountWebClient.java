/*
 * Builds a Retrofit client for the account backend and exposes register and login as RxJava
 * Observables. The base URL is read once, from the "ServicesUrl" parameter, when the client is
 * constructed, so later changes to that parameter need a new instance. No scheduler is set here,
 * so callers choose the threads for subscribing and observing.
 */
package com.renmenex.myshopi.account.common;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import com.renmenex.myshopi.account.common.api.AuthResponseHolder;
import com.renmenex.myshopi.account.common.api.LoginRequest;
import com.renmenex.myshopi.account.common.api.RegisterRequest;
import com.renmenex.myshopi.account.common.api.SignInResponseHolder;
import com.renmenex.myshopi.database.dao.ParameterDao;

public class AccountWebClient {

    private AccountApi api;

    public AccountWebClient(OkHttpClient client, ParameterDao configuration) {
        String servicesUrl = configuration.getParameterValue("ServicesUrl");

        // Retrofit rejects a null base URL or one that does not end in "/", so the configured
        // value must meet both rules. Gson serialises each request body to JSON, and the RxJava
        // adapter lets the interface methods return Observables.
        api = new Retrofit.Builder()
                .baseUrl(servicesUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AccountApi.class);
    }

    /**
     * The returned Observable is cold: no request is sent until it is subscribed.
     */
    public Observable<SignInResponseHolder> register(RegisterRequest request) {
        return api.register(request);
    }

    public Observable<AuthResponseHolder> login(LoginRequest request) {
        return api.login(request);
    }

    private interface AccountApi {
        @POST("examplecorp-storeapp-ria-Web-AccountDomainService.svc/json/Register")
        Observable<SignInResponseHolder> register(@Body RegisterRequest requestHolder);

        @POST("examplecorp-storeapp-ria-Web-AccountDomainService.svc/json/Login")
        Observable<AuthResponseHolder> login(@Body LoginRequest requestHolder);
    }
}
