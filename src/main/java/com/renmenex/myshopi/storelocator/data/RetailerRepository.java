/*
 * Fetches store details through Retrofit and zips each result with the leaflet retailer list, so
 * the emitted store carries its retailer. The service is built once, in the constructor, from the
 * base URL stored under the "LeafletsServicesUrl" parameter.
 */
package com.renmenex.myshopi.storelocator.data;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.storelocator.model.Store;
import com.renmenex.myshopi.storelocator.model.StoreRequest;

import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class RetailerRepository {
    private RetailerService service;
    private LeafletApi userSession;

    public RetailerRepository(OkHttpClient client, LeafletApi session, ParameterDao parameterDao) {
        userSession = session;
        // Read once at construction; Retrofit requires the base URL to end with "/".
        final String baseUrl = parameterDao.getParameterValue("LeafletsServicesUrl");
        Retrofit restAdapter2 = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        this.service = restAdapter2.create(RetailerService.class);
    }

    /**
     * Attaches the first retailer whose ID, parsed as a UUID, equals the store's retailer id, and
     * returns the same store. With no match the store is returned unchanged. An ID that is not a
     * valid UUID makes UUID.fromString throw IllegalArgumentException.
     */
    static Store attachRetailer(Store store, List<LeafletRetailer> retailers) {
        for (LeafletRetailer retailer : retailers) {
            if (UUID.fromString(retailer.getID()).equals(store.getRetailerId())) {
                store.setRetailer(retailer);
                break;
            }
        }
        return store;
    }

    public Observable<Store> getShopDetails(StoreRequest storeRequest) {
        Observable<Store> shopObservable = service.getShopDetails(storeRequest);
        // The retailer list is the leaflets' one, fetched here when none is held or it is stale.
        userSession.clearCache();
        Observable<List<LeafletRetailer>> retailerObservable = userSession.getRetailers();
        // zip emits once both sources have emitted, and an error from either one fails the
        // combined stream.
        return Observable.zip(shopObservable, retailerObservable, RetailerMerger.getInstance());
    }

    private interface RetailerService {
        /**
         * The request object is sent as a JSON body through the Gson converter.
         */
        @POST("retailers/shopdetail")
        Observable<Store> getShopDetails(@Body StoreRequest storeRequest);
    }
}
