/*
 * Raw RxJava function, used in switchMap, that wraps each CharSequence in a one-item Observable.
 * Any other input fails the cast with a ClassCastException, and one shared instance serves every
 * caller.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import rx.Observable;
import rx.functions.Func1;

final class CharSequenceToObservable implements Func1 {
    private static final CharSequenceToObservable INSTANCE = new CharSequenceToObservable();

    private CharSequenceToObservable() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return Observable.just((CharSequence) value);
    }
}
