package com.renmenex.myshopi.leaflets.nearby;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every caller.
 */
final class ItemsToObservable implements Func1 {

    private static final ItemsToObservable INSTANCE = new ItemsToObservable();

    private ItemsToObservable() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object items) {
        // Input must be a List; it is passed on as an Iterable.
        return Observable.a((Iterable) ((List) items));
    }
}
