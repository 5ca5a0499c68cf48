/*
 * Stateless singleton that turns a leaflet List into an Observable of its elements, in list order;
 * it casts the list but never inspects the elements.
 */
package com.renmenex.myshopi.leaflets.nearby;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class LeafletsToObservable implements Func1 {

    private static final LeafletsToObservable INSTANCE = new LeafletsToObservable();

    private LeafletsToObservable() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object leaflets) {
        return Observable.from((Iterable) ((List) leaflets));
    }
}
