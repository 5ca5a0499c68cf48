/*
 * Shared error handler for the suggestion request in SearchPresenter.search; it casts the raw
 * argument to Throwable and logs it as a failed suggestion refresh.
 */
package com.renmenex.myshopi.landing.presenter;

import rx.functions.Action1;

final class RefreshErrorCallback implements Action1 {
    private final static RefreshErrorCallback INSTANCE = new RefreshErrorCallback();

    private RefreshErrorCallback() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        SearchPresenter.logRefreshError((Throwable)arg);
    }
}
