package com.renmenex.myshopi.leaflets.common.functions;

import rx.c.b_2;

/**
 * Holds no state, so one instance is shared by every subscribe chain using it.
 */
final class LogErrorAction implements b_2<Throwable> {
    private static final LogErrorAction INSTANCE = new LogErrorAction();
    public static b_2<Throwable> getInstance() { return INSTANCE; }
    private LogErrorAction() {}
    @Override
    public void call(Throwable throwable) {
        e.a.a_2.a(throwable);
    }
}
