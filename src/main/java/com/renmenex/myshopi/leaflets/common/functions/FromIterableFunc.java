package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every caller. The list goes to Observable.from
 * unchanged.
 */
final class FromIterableFunc implements Func1<List<String>, Observable<String>> {
    private static final FromIterableFunc INSTANCE = new FromIterableFunc();
    public static Func1<List<String>, Observable<String>> getInstance() { return INSTANCE; }
    private FromIterableFunc() {}
    @SuppressWarnings("unchecked")
    @Override
    public Observable<String> call(List<String> l) {
        return Observable.from(l);
    }
}
