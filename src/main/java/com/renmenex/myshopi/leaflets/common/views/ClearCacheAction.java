/*
 * Stateless Rx callback whose only effect is to decrement GlobalCounter, so one shared instance
 * serves every subscriber.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.common.GlobalCounter;

import rx.functions.Action0;

final class ClearCacheAction implements Action0 {
    private static final ClearCacheAction INSTANCE = new ClearCacheAction();

    private ClearCacheAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        GlobalCounter.decrement();
    }
}
