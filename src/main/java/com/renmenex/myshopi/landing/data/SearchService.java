/*
 * Builds a Retrofit client whose base URL comes from the stored LeafletsServicesUrl parameter and
 * exposes four JSON POST endpoints as Observables. The constructor does all the setup: it reads
 * the URL, wires in the given OkHttpClient, Gson conversion and the RxJava call adapter, then
 * creates the private SearchApi proxy. Each public method just forwards its body object to the
 * matching proxy method, so a request is only sent when the returned Observable is subscribed.
 */
package com.renmenex.myshopi.landing.data;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.promosearch.common.api.ProductsRequest;
import com.renmenex.myshopi.promosearch.common.api.ProductsResponse;
import com.renmenex.myshopi.promosearch.common.api.LeafletsResponse;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.renmenex.myshopi.promosearch.common.api.SearchRequest;
import com.renmenex.myshopi.promosearch.common.api.SuggestionRequest;
import com.renmenex.myshopi.promosearch.common.api.SuggestionsResponse;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class SearchService {

    private SearchApi api;

    public SearchService(OkHttpClient client, ParameterDao parameterDao) {
        super();
        // Retrofit rejects a null URL or one whose path does not end in a slash, so a missing or
        // malformed parameter makes this constructor throw.
        String url = parameterDao.getParameterValue("LeafletsServicesUrl");

        api = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(SearchApi.class);
    }

    public Observable<SuggestionsResponse> suggest(SuggestionRequest request) {
        return api.suggest(request);
    }

    public Observable<ProductsResponse> searchProducts(SearchRequest request) {
        return api.searchProducts(request);
    }

    public Observable<LeafletsResponse> searchLeaflets(SearchRequest request) {
        return api.searchLeaflets(request);
    }

    public Observable<List<ProductItem>> fetchProducts(ProductsRequest request) {
        return api.fetchProducts(request);
    }

    /**
     * Endpoint paths are relative with no leading slash, so they resolve under any path already
     * present in the base URL.
     */
    private interface SearchApi {

        @POST("api/v1/universalsearch/suggest")
        Observable<SuggestionsResponse> suggest(@Body SuggestionRequest request);

        @POST("api/v1/products/search")
        Observable<ProductsResponse> searchProducts(@Body SearchRequest request);

        @POST("api/v2/leaflets/search")
        Observable<LeafletsResponse> searchLeaflets(@Body SearchRequest request);

        @POST("api/v1/products/retailer")
        Observable<List<ProductItem>> fetchProducts(@Body ProductsRequest request);
    }
}
