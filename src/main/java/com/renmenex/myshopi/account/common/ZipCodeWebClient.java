/*
 * Retrofit client for zip code search. Its base URL comes from the "LeafletsServicesUrl" parameter
 * rather than the one the account client uses. That value is read once at construction, and
 * searchZipCodes forwards the request body unchanged.
 */
package com.renmenex.myshopi.account.common;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import com.renmenex.myshopi.account.common.api.SearchResult;
import com.renmenex.myshopi.account.common.api.SearchRequest;
import com.renmenex.myshopi.database.dao.ParameterDao;

public class ZipCodeWebClient {

    private ZipCodeApi api;

    public ZipCodeWebClient(OkHttpClient client, ParameterDao configuration) {

        // Retrofit needs this value to be non-null and to end in "/", or building the client
        // throws.
        String servicesUrl = configuration.getParameterValue("LeafletsServicesUrl");

        api = new Retrofit.Builder()
                .baseUrl(servicesUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ZipCodeApi.class);
    }

    /**
     * Returns a cold Observable with no scheduler; ZipCodeGatewayImpl adds subscribeOn(io).
     */
    public Observable<SearchResult> searchZipCodes(SearchRequest request) {
        return api.searchZipCodes(request);
    }

    private interface ZipCodeApi {
        @POST("zipcodes/search")
        Observable<SearchResult> searchZipCodes(@Body SearchRequest request);
    }
}
