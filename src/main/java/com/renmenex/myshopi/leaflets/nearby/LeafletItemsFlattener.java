package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Hands the argument, cast to a list of Leaflet2, to Observable.from. Only the List type is checked
 * at runtime; element types are not.
 */
final class LeafletItemsFlattener implements Func1 {
    private static final LeafletItemsFlattener INSTANCE = new LeafletItemsFlattener();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private LeafletItemsFlattener() {
    }

    @Override
    public Object call(Object arg) {
        return Observable.from((List<Leaflet2>) arg);
    }
}
