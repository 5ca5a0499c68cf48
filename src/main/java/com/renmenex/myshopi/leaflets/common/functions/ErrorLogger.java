/*
 * Stateless singleton Action1 that hands each received Throwable to
 * LeafletManagerImpl.logLocationError; any other item type fails the cast.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import rx.functions.Action1;

final class ErrorLogger implements Action1 {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        LeafletManagerImpl.logLocationError((Throwable) t);
    }
}
