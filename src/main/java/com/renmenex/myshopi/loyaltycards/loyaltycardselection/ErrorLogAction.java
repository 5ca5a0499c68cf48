/*
 * Shared RxJava error handler that casts the received value to Throwable and logs it as an error
 * through Timber. It neither rethrows nor recovers.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import rx.functions.Action1;
import timber.log.Timber;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        Timber.e((Throwable) error);
    }
}
