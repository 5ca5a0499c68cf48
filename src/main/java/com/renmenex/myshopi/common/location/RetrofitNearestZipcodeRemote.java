/*
 * Builds a Retrofit client against the leaflets services base URL and sends nearest-zipcode
 * lookups as JSON POST requests, returning the parsed response as an observable.
 */
package com.renmenex.myshopi.common.location;

import com.renmenex.myshopi.leaflets.common.models.CoordinateLeafletRequest;
import com.renmenex.myshopi.common.models.ZipCodeContainer;
import com.renmenex.myshopi.database.dao.ParameterDao;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Class RetrofitNearestZipcodeRemote.
 */
public class RetrofitNearestZipcodeRemote implements NearestZipcodeRemote {

    private ZipcodeApi api;

    public RetrofitNearestZipcodeRemote(OkHttpClient client, ParameterDao parameterDao) {
        // The base URL is read only here, so a later change to that parameter does not affect this
        // instance; Retrofit rejects a base URL that does not end in a slash.
        String endpoint = parameterDao.getParameterValue("LeafletsServicesUrl");

        this.api = new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ZipcodeApi.class);
    }

    @Override
    public Observable<ZipCodeContainer> findNearestZipcode(CoordinateLeafletRequest request) {
        return api.findNearestZipcode(request);
    }

    private interface ZipcodeApi {

        /**
         * Gson serialises the request as the body, and the relative path is resolved against the
         * base URL.
         */
        @POST("api/v1/zipcodes/nearest")
        Observable<ZipCodeContainer> findNearestZipcode(@Body CoordinateLeafletRequest request);

    }

}
