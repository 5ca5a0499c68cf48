package com.renmenex.myshopi.shoppinglist.activities;

import rx.functions.Action1;
import timber.log.Timber;

/**
 * Holds no state, so one shared instance is used. Every error is passed to Timber.e.
 */
final class ThrowableLoggerA implements Action1<Throwable> {

    private static final ThrowableLoggerA INSTANCE = new ThrowableLoggerA();

    private ThrowableLoggerA() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        Timber.e(throwable);
    }

}
