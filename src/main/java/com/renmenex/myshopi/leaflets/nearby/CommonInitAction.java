package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.common.GlobalCounter;

/**
 * Stateless singleton; every call adds one to GlobalCounter.
 */
final class CommonInitAction implements rx.c.a_2 {
    private static final CommonInitAction INSTANCE = new CommonInitAction();

    public static rx.c.a_2 getInstance() {
        return INSTANCE;
    }

    private CommonInitAction() {
    }

    @Override
    public void call() {
        GlobalCounter.increment();
    }
}
