package com.renmenex.myshopi.leaflets.common.functions;

/**
 * Shared error callback. Its argument must be a Throwable.
 */
final class ErrorLogger implements rx.c.b_2 {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        LeafletManagerImpl.logError((Throwable) t);
    }
}
