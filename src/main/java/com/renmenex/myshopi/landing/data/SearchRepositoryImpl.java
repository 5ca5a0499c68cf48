/*
 * Adapts SearchService to the SearchRepository interface by forwarding each request, adding an io
 * scheduler to the suggestion and leaflet streams so their network call starts off the subscribing
 * thread.
 */
package com.renmenex.myshopi.landing.data;

import com.renmenex.myshopi.promosearch.common.api.ProductsRequest;
import com.renmenex.myshopi.promosearch.common.api.ProductsResponse;
import com.renmenex.myshopi.promosearch.common.api.LeafletsResponse;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.renmenex.myshopi.promosearch.common.api.SearchRequest;
import com.renmenex.myshopi.promosearch.common.api.SuggestionRequest;
import com.renmenex.myshopi.promosearch.common.api.SuggestionsResponse;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SearchRepositoryImpl implements SearchRepository {

    /**
     * Set once in the constructor and shared by all four methods; a null service only fails at the
     * first call.
     */
    private SearchService service;

    public SearchRepositoryImpl(SearchService service) {
        super();
        this.service = service;
    }

    @Override
    public Observable<SuggestionsResponse> suggest(SuggestionRequest request) {
        // SearchPresenter.search applies the same subscribeOn(...) call again on this stream.
        return service.suggest(request).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ProductsResponse> searchProducts(SearchRequest request) {
        // Returned without a scheduler, so with Retrofit's plain RxJava adapter the request runs
        // on whatever thread subscribes unless the caller adds subscribeOn.
        return service.searchProducts(request);
    }

    @Override
    public Observable<LeafletsResponse> searchLeaflets(SearchRequest request) {
        return service.searchLeaflets(request).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<ProductItem>> fetchProducts(ProductsRequest request) {
        return service.fetchProducts(request);
    }
}
