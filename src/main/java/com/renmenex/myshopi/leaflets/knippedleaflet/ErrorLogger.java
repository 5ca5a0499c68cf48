package com.renmenex.myshopi.leaflets.knippedleaflet;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state, so one shared instance serves every presenter.
 */
final class ErrorLogger implements rx.c.b_2 {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static rx.c.b_2 get() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object error) {
        // The value must be a Throwable.
        KnippedLeafletPresenter.logError((Throwable) error);
    }
}
