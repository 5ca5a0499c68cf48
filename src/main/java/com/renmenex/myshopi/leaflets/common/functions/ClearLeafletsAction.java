package com.renmenex.myshopi.leaflets.common.functions;

/**
 * Shared no-argument action that runs the manager's static clearLeaflets.
 */
final class ClearLeafletsAction implements rx.c.a_2 {

    private static final ClearLeafletsAction INSTANCE = new ClearLeafletsAction();

    private ClearLeafletsAction() {
    }

    public static rx.c.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        LeafletManagerImpl.clearLeaflets();
    }
}
