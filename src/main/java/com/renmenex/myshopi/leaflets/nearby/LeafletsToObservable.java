package com.renmenex.myshopi.leaflets.nearby;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.Observable;

/**
 * Holds no state, so one shared instance serves every caller.
 */
final class LeafletsToObservable implements rx.c.e_2 {

    private static final LeafletsToObservable INSTANCE = new LeafletsToObservable();

    private LeafletsToObservable() {
    }

    public static rx.c.e_2 get() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object leaflets) {
        // Input must be a List; it is passed on as an Iterable.
        return Observable.a((Iterable) ((List) leaflets));
    }
}
