/*
 * Declares the four search operations the presenters call, each returning an RxJava 1 Observable
 * of a decoded response; SearchRepositoryImpl implements it by delegating to SearchService.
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

public interface SearchRepository {

    Observable<SuggestionsResponse> suggest(SuggestionRequest request);
    Observable<ProductsResponse> searchProducts(SearchRequest request);
    Observable<LeafletsResponse> searchLeaflets(SearchRequest request);
    /**
     * Unlike the other three, this yields a bare list of product items rather than a response
     * wrapper.
     */
    public Observable<List<ProductItem>> fetchProducts(ProductsRequest request);
}
