/*
 * Implements SubscribeService over HTTP with Retrofit. The constructor builds a client whose base
 * URL comes from the "ServicesUrl" parameter and whose JSON handling uses Gson. subscribe
 * delegates to a one-method API interface that POSTs the request as JSON and returns the reply as
 * an Observable.
 */
package com.renmenex.myshopi.notifications;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.leaflets.common.functions.LeafletResponseParser;
import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class RetrofitSubscribeService implements SubscribeService
{
    private final SubscribeApi api;

    public RetrofitSubscribeService(final OkHttpClient httpClient, final ParameterDao parameterDao)
    {
        // Read once at construction, so a later change to this parameter is not seen by this
        // instance. Retrofit rejects a null or malformed base URL when building.
        final String url = parameterDao.getParameterValue("ServicesUrl");

        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(LeafletBundle.class, new LeafletResponseParser())
                .create();

        // The RxJava call adapter lets the interface return Observable; the HTTP call runs when
        // that Observable is subscribed, not when subscribe is called.
        api = new Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(SubscribeApi.class);
    }

    @Override
    public Observable<SubscribeResult> subscribe(final SubscribeRequest request)
    {
        return api.subscribe(request);
    }

    private interface SubscribeApi
    {
        /**
         * This path is relative, so it is resolved against the ServicesUrl base.
         */
        @POST("example-app-ria-Web-PushNotificationDevicesDomainService.svc/json/PushInformations")
        Observable<SubscribeResult> subscribe(@Body final SubscribeRequest subscribeRequest);
    }
}
