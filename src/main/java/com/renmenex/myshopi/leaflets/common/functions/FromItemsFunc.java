package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every caller. The leaflet list goes to
 * Observable.from unchanged.
 */
final class FromItemsFunc implements Func1<List<Leaflet2>, Observable<Leaflet2>> {
    private static final FromItemsFunc INSTANCE = new FromItemsFunc();
    public static Func1<List<Leaflet2>, Observable<Leaflet2>> getInstance() { return INSTANCE; }
    private FromItemsFunc() {}
    @SuppressWarnings("unchecked")
    @Override
    public Observable<Leaflet2> call(List<Leaflet2> l) {
        return Observable.from(l);
    }
}
