package com.renmenex.myshopi.account.common;

import rx.Observable;

import com.renmenex.myshopi.account.common.model.SearchResult;
import com.renmenex.myshopi.account.common.model.ZipCodeSearchRequest;

/**
 * Wraps the query in a request body and forwards it, applying the same b(...) call as the social
 * gateway.
 */
public class ZipCodeGatewayImpl implements ZipCodeGateway {

    private ZipCodeWebClient zipCodeApi;

    public ZipCodeGatewayImpl(ZipCodeWebClient zipCodeApi) {
        this.zipCodeApi = zipCodeApi;
    }

    @Override
    public Observable<SearchResult> searchZipCodes(String query) {
        ZipCodeSearchRequest request = new ZipCodeSearchRequest(query);
        return zipCodeApi.searchZipCodes(request).b(rx.f.a_2.d());
    }
}
