/*
 * Stateless RxJava error handler shared as a single instance; it passes each error it receives to
 * ErrorReporter.logError.
 */
package com.renmenex.myshopi.share.activities;

import logging.reporting.ErrorReporter;
import rx.functions.Action1;

final class ErrorLogAction implements Action1
{
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {}

    public static Action1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void call(Object o)
    {
        // The cast assumes the value is a Throwable, which is what RxJava error callbacks deliver.
        ErrorReporter.logError((Throwable) o);
    }
}
