package com.renmenex.myshopi.leaflets.common.functions;

import rx.functions.Action0;

/**
 * Shared no-argument action that runs the manager's static logLocationCompleted.
 */
final class ClearLeafletsAction implements Action0 {

    private static final ClearLeafletsAction INSTANCE = new ClearLeafletsAction();

    private ClearLeafletsAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        LeafletManagerImpl.logLocationCompleted();
    }
}
