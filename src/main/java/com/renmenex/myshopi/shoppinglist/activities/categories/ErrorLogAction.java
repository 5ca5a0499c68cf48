/*
 * Logs each throwable it receives at error level through Timber, and every caller shares the one
 * stateless instance from getInstance.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import rx.functions.Action1;
import timber.log.Timber;

final class ErrorLogAction implements Action1<Throwable> {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
        super();
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Throwable error) {
        Timber.e(error);
    }
}
