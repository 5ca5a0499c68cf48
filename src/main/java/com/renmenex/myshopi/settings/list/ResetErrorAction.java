/*
 * One shared, stateless instance that handles a failed reset by passing the error to the
 * activity's static logger.
 */
package com.renmenex.myshopi.settings.list;

import rx.functions.Action1;

final class ResetErrorAction implements Action1<Throwable> {

    private static final ResetErrorAction INSTANCE = new ResetErrorAction();

    private ResetErrorAction() {
    }

    public static Action1<Throwable> create() {
        return INSTANCE;
    }

    @Override public void call(Throwable throwable) {
        PreferenceListActivity.logResetError(throwable);
    }

}
