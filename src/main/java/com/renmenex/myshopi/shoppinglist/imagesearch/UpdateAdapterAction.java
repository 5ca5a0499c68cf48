/*
 * RxJava onCompleted callback that passes the fully collected thumbnail list to the static
 * showResults, which fills the grid and closes the progress dialog.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import java.util.ArrayList;

final class UpdateAdapterAction implements rx.functions.Action0 {
    private final ArrayList list;

    private UpdateAdapterAction(ArrayList list) {

        this.list = list;
    }

    public static rx.functions.Action0 create(ArrayList list) {
        return new UpdateAdapterAction(list);
    }

    @Override
    public void call() {

        ImageSearchActivity.showResults(list);
    }
}
