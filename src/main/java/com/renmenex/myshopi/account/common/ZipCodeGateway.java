/*
 * Contract for searching zip codes with a free-text query, delivered as an Observable.
 */
package com.renmenex.myshopi.account.common;

import rx.Observable;

import com.renmenex.myshopi.account.common.api.SearchResult;

public interface ZipCodeGateway {
    Observable<SearchResult> searchZipCodes(String query);
}
