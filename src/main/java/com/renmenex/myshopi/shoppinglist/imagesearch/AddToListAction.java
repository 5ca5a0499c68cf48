/*
 * RxJava onNext callback that appends each emitted thumbnail URL to the shared list, which the
 * completion action later hands to the adapter.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import java.util.ArrayList;

final class AddToListAction implements rx.functions.Action1 {
    private final ArrayList list;

    private AddToListAction(ArrayList list) {

        this.list = list;
    }

    public static rx.functions.Action1 create(ArrayList list) {
        return new AddToListAction(list);
    }

    @Override
    public void call(Object object) {

        this.list.add((String) object);

    }
}
