/*
 * Builds one Retrofit client at construction, with Gson turning the JSON reply into
 * BingImageResult and the RxJava adapter returning each request as an Observable.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import com.renmenex.myshopi.shoppinglist.models.BingImageResult;
import com.renmenex.myshopi.utils.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Image search client: one request per search, answered as a BingImageResult. The subscription key
 * is read from the stored "BingImageSearchKey" parameter on each search.
 */
public class ImageSearchService {

    /**
     * Ends with a slash, which Retrofit requires for the relative images/search path to resolve
     * under v7.0.
     */
    private static final String BASE_URL = "https://api.cognitive.microsoft.com/bing/v7.0/";

    private final ImageSearchApi api;

    public ImageSearchService() {
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ImageSearchApi.class);
    }

    /**
     * The key is looked up here rather than in the constructor, so a changed stored parameter
     * applies to the next search without a new client. Nothing is sent until the returned
     * Observable is subscribed.
     */
    public Observable<BingImageResult> search(String query) {
        String key = App.getInstance().getAppComponent().parameterDao().getParameterValue("BingImageSearchKey");
        return api.search(key, query);
    }

    private interface ImageSearchApi {

        /**
         * For example, search(k, "milk") requests images/search?q=milk with k in the subscription
         * header.
         */
        @GET("images/search")
        Observable<BingImageResult> search(@Header("Ocp-Apim-Subscription-Key") String key, @Query("q") String query);
    }
}
