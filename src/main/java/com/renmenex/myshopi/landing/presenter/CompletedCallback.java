/*
 * Completion action for the suggestion stream in SearchPresenter.search, telling the view the
 * search finished; under Rx rules it does not run when the stream ends in error.
 */
package com.renmenex.myshopi.landing.presenter;

import rx.functions.Action0;

final class CompletedCallback implements Action0 {
    private final SearchPresenter.SearchView2 view;

    private CompletedCallback(SearchPresenter.SearchView2 view) {
        this.view = view;
    }

    public static Action0 create(SearchPresenter.SearchView2 view) {
        return new CompletedCallback(view);
    }

    @Override
    public void call() {
        view.onSearchCompleted();
    }
}
