/*
 * Retrofit-backed LeafletFetcher: both calls POST their request as a JSON body to the leaflet
 * service and emit the response parsed into a LeafletBundle by LeafletResponseParser.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.leaflets.common.models.CoordinateLeafletRequest;
import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;
import com.renmenex.myshopi.leaflets.common.models.LeafletRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class LeafletServiceClient implements LeafletFetcher {

    private LeafletServiceClient.RetrofitLeafletApi api;

    public LeafletServiceClient(OkHttpClient client, ParameterDao parameterDao) {
        // The base URL comes from the stored parameter shared with FavoritesClient; Retrofit
        // rejects one whose path does not end in a slash.
        String serviceUrl = parameterDao.getParameterValue("LeafletsServicesUrl");
        // Registering the parser for LeafletBundle makes the Gson converter below route each
        // LeafletBundle response body through it.
        Gson gson = (new GsonBuilder())
            .registerTypeAdapter(LeafletBundle.class, new LeafletResponseParser())
            .create();

        // With the RxJava call adapter, each Observable returned by the interface sends its
        // request on subscription, once per subscriber.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(serviceUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

        this.api = retrofit.create(LeafletServiceClient.RetrofitLeafletApi.class);
    }

    @Override
    public Observable<LeafletBundle> fetchLeaflets(LeafletRequest request) {
        return this.api.fetchLeaflets(request);
    }

    @Override
    public Observable<LeafletBundle> fetchCoordinateLeaflets(CoordinateLeafletRequest request) {
        return this.api.fetchCoordinateLeaflets(request);
    }

    private interface RetrofitLeafletApi {
        @POST("api/v2/leaflets")
        Observable<LeafletBundle> fetchLeaflets(@Body LeafletRequest request);

        /**
         * The coordinate variant uses the v3 geolocated path; both endpoints share the same bundle
         * parsing.
         */
        @POST("api/v3/leaflets/geolocated/coordinate")
        Observable<LeafletBundle> fetchCoordinateLeaflets(@Body CoordinateLeafletRequest request);
    }
}
