package com.renmenex.myshopi.leaflets.nearby;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.Observable;

/**
 * Holds no state, so one shared instance serves every caller.
 */
final class ItemsToObservable implements rx.c.e_2 {

    private static final ItemsToObservable INSTANCE = new ItemsToObservable();

    private ItemsToObservable() {
    }

    public static rx.c.e_2 get() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object items) {
        // Input must be a List; it is passed on as an Iterable.
        return Observable.a((Iterable) ((List) items));
    }
}
