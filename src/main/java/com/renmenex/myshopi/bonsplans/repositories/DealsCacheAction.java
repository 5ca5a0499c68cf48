/*
 * A side-effect step in the deal fetch stream that stores each emitted list in the repository
 * cache and stamps the time.
 */
package com.renmenex.myshopi.bonsplans.repositories;

import java.util.List;

import rx.functions.Action1;

final class DealsCacheAction implements Action1 {

    private final DealsRepositoryImpl repository;

    private DealsCacheAction(DealsRepositoryImpl repository) {
        this.repository = repository;
    }

    public static Action1 create(DealsRepositoryImpl repository) {
        return new DealsCacheAction(repository);
    }

    @Override
    public void call(Object deals) {
        // A raw cast: a value that is not a List throws ClassCastException, which the stream
        // delivers to subscribers as an error.
        repository.setDeals((List) deals);
    }

}
