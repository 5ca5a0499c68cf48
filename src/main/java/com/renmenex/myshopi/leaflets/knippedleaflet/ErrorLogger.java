/*
 * Stateless singleton RxJava error callback that casts each error it receives to Throwable and
 * hands it to the presenter's static logger.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import rx.functions.Action1;

final class ErrorLogger implements Action1 {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        KnippedLeafletPresenter.logError((Throwable) error);
    }
}
