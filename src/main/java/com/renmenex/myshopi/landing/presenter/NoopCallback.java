/*
 * Shared stateless completion action that does nothing, used for the retailer lookup in
 * SearchPresenter.onQueryChanged so its subscribe call has a completion handler.
 */
package com.renmenex.myshopi.landing.presenter;

import rx.functions.Action0;

final class NoopCallback implements Action0 {
    private static final NoopCallback INSTANCE = new NoopCallback();

    private NoopCallback() {

    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        SearchPresenter.noop();
    }
}
