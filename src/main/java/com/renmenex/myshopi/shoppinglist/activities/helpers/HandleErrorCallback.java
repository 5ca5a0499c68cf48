/*
 * Logs each error handed to it by RxJava: casts the argument to Throwable and logs it through
 * Timber. A non-Throwable argument throws ClassCastException.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import rx.functions.Action1;
import timber.log.Timber;

final class HandleErrorCallback implements Action1 {

    private static final HandleErrorCallback INSTANCE = new HandleErrorCallback();

    private HandleErrorCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        Timber.e((Throwable) arg);
    }
}
