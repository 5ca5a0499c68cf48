package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 which emits the items of a list of Leaflets one by one.
 */
final class FromListFunc implements Func1<List<Leaflet2>, Observable<Leaflet2>> {
    /**
     * Holds no state, so this single shared instance can be reused across every subscription and
     * thread.
     */
    private static final FromListFunc INSTANCE = new FromListFunc();

    public static Func1<List<Leaflet2>, Observable<Leaflet2>> getInstance() {
        return INSTANCE;
    }

    private FromListFunc() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<Leaflet2> call(List<Leaflet2> l) {
        return Observable.from(l);
    }
}
