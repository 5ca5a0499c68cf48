/*
 * Error callback for rx subscriptions that logs what it receives through Timber as an error; the
 * argument must be a Throwable or the cast throws, and one shared instance serves every caller.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import timber.log.Timber;

/**
 * Logs the received error.
 */
final class ErrorLogAction implements rx.functions.Action1 {
    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object t) {
        Timber.e((Throwable) t);
    }
}
