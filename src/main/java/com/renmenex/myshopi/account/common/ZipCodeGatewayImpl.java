/*
 * Wraps the query in a SearchRequest and subscribes on the IO scheduler, so the network call
 * leaves the caller's thread while delivery still follows the caller's observeOn.
 */
package com.renmenex.myshopi.account.common;

import rx.Observable;

import com.renmenex.myshopi.account.common.api.SearchResult;
import com.renmenex.myshopi.account.common.api.SearchRequest;
import rx.schedulers.Schedulers;

public class ZipCodeGatewayImpl implements ZipCodeGateway {

    private ZipCodeWebClient zipCodeApi;

    public ZipCodeGatewayImpl(ZipCodeWebClient zipCodeApi) {
        this.zipCodeApi = zipCodeApi;
    }

    @Override
    public Observable<SearchResult> searchZipCodes(String query) {
        SearchRequest request = new SearchRequest(query);
        // The Observable is returned unsubscribed; no request is sent until the caller subscribes.
        return zipCodeApi.searchZipCodes(request).subscribeOn(Schedulers.io());
    }
}
