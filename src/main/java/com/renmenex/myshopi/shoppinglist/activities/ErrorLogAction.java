package com.renmenex.myshopi.shoppinglist.activities;

/**
 * Logs the received error.
 */
final class ErrorLogAction implements rx.c.b_2 {
    /**
     * Stateless, so one shared instance is reused.
     */
    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.c.b_2 create() {
        return instance;
    }

    @Override
    public void call(Object t) {
        // Every value received must be a Throwable. Anything else throws ClassCastException.
        e.a.a_2.a((Throwable) t);
    }
}
