/*
 * Stateless flatMap function that turns a result list into an Observable emitting its elements one
 * by one, in list order.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import java.util.List;

import rx.Observable;

final class ListToObservable implements rx.functions.Func1 {

    private ListToObservable() {
    }

    private static final ListToObservable INSTANCE = new ListToObservable();

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {

        return Observable.from((Iterable) (List) object);
    }
}
