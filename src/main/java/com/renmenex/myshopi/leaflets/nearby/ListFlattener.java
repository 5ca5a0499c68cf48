package com.renmenex.myshopi.leaflets.nearby;

import java.util.List;

import rx.Observable;

/**
 * Raw-List counterpart of RetailerListFlattener. An argument that is not a List throws
 * ClassCastException.
 */
final class ListFlattener implements rx.c.e_2 {
    private static final ListFlattener INSTANCE = new ListFlattener();

    public static rx.c.e_2 getInstance() {
        return INSTANCE;
    }

    private ListFlattener() {
    }

    @Override
    public Object call(Object arg) {
        return Observable.a((List) arg);
    }
}
