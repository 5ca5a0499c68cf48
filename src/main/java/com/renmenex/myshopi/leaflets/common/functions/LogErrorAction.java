/*
 * Shared stateless error hook that logs the throwable through Timber at error level, used both as
 * a doOnError step and as a subscriber's error handler.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import rx.functions.Action1;
import timber.log.Timber;

final class LogErrorAction implements Action1<Throwable> {
    private static final LogErrorAction INSTANCE = new LogErrorAction();
    public static Action1<Throwable> getInstance() { return INSTANCE; }
    private LogErrorAction() {}
    @Override
    public void call(Throwable throwable) {
        Timber.e(throwable);
    }
}
