/*
 * Shared error handler for the retailer-code lookup in SearchPresenter.onQueryChanged; it casts
 * the argument to Throwable and logs it as a failed search query.
 */
package com.renmenex.myshopi.landing.presenter;

import rx.functions.Action1;

final class SendErrorCallback implements Action1 {
    private static final SendErrorCallback INSTANCE = new SendErrorCallback();

    private SendErrorCallback() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        SearchPresenter.logSearchError((Throwable)arg);
    }
}
