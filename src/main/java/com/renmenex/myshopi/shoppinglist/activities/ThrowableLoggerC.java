package com.renmenex.myshopi.shoppinglist.activities;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance is used. Every error is passed to e.a.a_2.a.
 */
final class ThrowableLoggerC implements Action1<Throwable> {

    private static final ThrowableLoggerC INSTANCE = new ThrowableLoggerC();

    private ThrowableLoggerC() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        e.a.a_2.a(throwable);
    }

}
