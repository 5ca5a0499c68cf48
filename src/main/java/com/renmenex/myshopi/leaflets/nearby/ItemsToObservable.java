/*
 * Stateless singleton that turns a List into an Observable emitting its elements in list order; an
 * empty list gives a stream that only completes.
 */
package com.renmenex.myshopi.leaflets.nearby;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ItemsToObservable implements Func1 {

    private static final ItemsToObservable INSTANCE = new ItemsToObservable();

    private ItemsToObservable() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object items) {
        return Observable.from((Iterable) ((List) items));
    }
}
