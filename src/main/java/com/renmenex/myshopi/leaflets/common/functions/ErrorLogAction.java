/*
 * Stateless Action1 shared as one instance that passes every Throwable it receives to
 * ErrorReporter.report, so it can serve wherever RxJava expects an error callback.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import logging.reporting.ErrorReporter;

import rx.functions.Action1;

final class ErrorLogAction implements Action1<Throwable> {
    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() { }

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        ErrorReporter.report(throwable);
    }
}
