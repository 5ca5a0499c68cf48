/*
 * Success action for the retailer-code lookup started in SearchPresenter.onQueryChanged: it keeps
 * the typed term and passes it with each emitted LeafletRetailer to showResults, which treats a
 * null retailer as no match.
 */
package com.renmenex.myshopi.landing.presenter;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.functions.Action1;

final class RetailerSelectedCallback implements Action1 {
    private final SearchPresenter presenter;
    private final String query;

    private RetailerSelectedCallback(SearchPresenter presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    public static Action1 create(SearchPresenter presenter, String query) {
        return new RetailerSelectedCallback(presenter, query);
    }

    @Override
    public void call(Object arg) {
        presenter.showResults(query, (LeafletRetailer)arg);
    }
}
