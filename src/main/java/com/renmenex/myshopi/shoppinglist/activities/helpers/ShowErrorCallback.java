/*
 * Holds one shared RxJava Action1 that logs its argument as a Throwable via Timber; a
 * non-Throwable argument throws ClassCastException.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import rx.functions.Action1;
import timber.log.Timber;

final class ShowErrorCallback implements Action1 {

    private static final ShowErrorCallback INSTANCE = new ShowErrorCallback();

    private ShowErrorCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        Timber.e((Throwable) arg);
    }
}
