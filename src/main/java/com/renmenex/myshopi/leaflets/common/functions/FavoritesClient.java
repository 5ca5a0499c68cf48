/*
 * Retrofit-backed FavoritesApi that posts each request as a JSON body to the favorites endpoints
 * of the leaflet service and returns the call as an Observable. It uses a plain Gson converter, so
 * LeafletRetailerIds is mapped field by field, without LeafletResponseParser.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.leaflets.common.models.LeafletNotificationRequest;
import com.renmenex.myshopi.leaflets.common.models.LeafletRequest;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailerIds;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class FavoritesClient implements FavoritesApi {
    private RetrofitFavoritesApi api;

    public FavoritesClient(OkHttpClient client, ParameterDao parameterDao) {
        // Same stored base URL as LeafletServiceClient; its path must end in a slash or Retrofit's
        // builder throws.
        String serviceUrl = parameterDao.getParameterValue("LeafletsServicesUrl");

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(serviceUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

        // Retrofit generates the implementation of the private interface, and the public methods
        // only forward to it.
        this.api = retrofit.create(FavoritesClient.RetrofitFavoritesApi.class);
    }

    @Override
    public Observable<LeafletRetailerIds> getFavorites(LeafletRequest request) {
        return this.api.getFavorites(request);
    }

    /**
     * Subscribe and unsubscribe emit no value, so callers learn the outcome from completion or
     * error. As with every call here, nothing is sent until the Observable is subscribed.
     */
    @Override
    public Observable<Void> subscribe(LeafletNotificationRequest subscriptionRequest) {
        return this.api.subscribe(subscriptionRequest);
    }

    @Override
    public Observable<Void> unsubscribe(LeafletNotificationRequest subscriptionRequest) {
        return this.api.unsubscribe(subscriptionRequest);
    }

    private interface RetrofitFavoritesApi {
        @POST("api/v2/favorites/retailers")
        Observable<LeafletRetailerIds> getFavorites(@Body LeafletRequest query);

        @POST("api/v2/favorites/retailers/subscribe")
        Observable<Void> subscribe(@Body LeafletNotificationRequest subscriptionRequest);

        @POST("api/v2/favorites/retailers/unsubscribe")
        Observable<Void> unsubscribe(@Body LeafletNotificationRequest subscriptionRequest);
    }
}
