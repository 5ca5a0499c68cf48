/*
 * One shared, stateless completion handler for the reset stream; after the reset finishes without
 * error, it restarts the App instance.
 */
package com.renmenex.myshopi.settings.list;

import rx.functions.Action0;

final class ResetSuccessAction implements Action0 {

    private static final ResetSuccessAction INSTANCE = new ResetSuccessAction();

    private ResetSuccessAction() {
    }

    public static Action0 create() {
        return INSTANCE;
    }

    @Override public void call() {
        PreferenceListActivity.resetAppData();
    }

}
