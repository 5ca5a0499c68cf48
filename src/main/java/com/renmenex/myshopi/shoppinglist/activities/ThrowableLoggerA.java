package com.renmenex.myshopi.shoppinglist.activities;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance is used. Every error is passed to e.a.a_2.a.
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
        e.a.a_2.a(throwable);
    }

}
