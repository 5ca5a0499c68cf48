package com.renmenex.myshopi.shoppinglist.activities;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance is used. Every error is passed to e.a.a_2.a.
 */
final class ThrowableLoggerB implements Action1<Throwable> {

    private static final ThrowableLoggerB INSTANCE = new ThrowableLoggerB();

    private ThrowableLoggerB() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        e.a.a_2.a(throwable);
    }

}
