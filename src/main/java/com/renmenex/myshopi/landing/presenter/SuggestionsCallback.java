/*
 * Success action for SearchPresenter.search: it casts each emitted item to SuggestionsResponse and
 * hands it to onSuggestionsLoaded, which replaces the presenter's lists; any other item type would
 * throw ClassCastException.
 */
package com.renmenex.myshopi.landing.presenter;

import com.renmenex.myshopi.promosearch.common.api.SuggestionsResponse;

import rx.functions.Action1;

final class SuggestionsCallback implements Action1 {
    private final SearchPresenter presenter;

    private SuggestionsCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SearchPresenter presenter) {
        return new SuggestionsCallback(presenter);
    }

    @Override
    public void call(Object arg) {
        presenter.onSuggestionsLoaded((SuggestionsResponse)arg);
    }
}
