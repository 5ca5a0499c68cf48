package com.renmenex.myshopi.leaflets.nearby;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Raw-List counterpart of LeafletItemsFlattener. An argument that is not a List throws
 * ClassCastException.
 */
final class ListFlattener implements Func1 {
    private static final ListFlattener INSTANCE = new ListFlattener();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private ListFlattener() {
    }

    @Override
    public Object call(Object arg) {
        return Observable.from((List) arg);
    }
}
