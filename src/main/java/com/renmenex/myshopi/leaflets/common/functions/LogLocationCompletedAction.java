/*
 * Every caller of getInstance gets the same object, and call holds no state, so it can be reused
 * across any number of streams.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import rx.functions.Action0;

/**
 * Shared no-argument action that runs the manager's static logLocationCompleted.
 */
final class LogLocationCompletedAction implements Action0 {

    private static final LogLocationCompletedAction INSTANCE = new LogLocationCompletedAction();

    /**
     * Private, so INSTANCE is the only object that can exist.
     */
    private LogLocationCompletedAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        LeafletManagerImpl.logLocationCompleted();
    }
}
