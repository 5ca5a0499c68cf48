/*
 * An RxJava Func1 that passes the list it receives to the bound Retailers instance's prepareTags
 * and returns that call's result unchanged.
 */
package com.renmenex.myshopi.storelocator.activities;

import java.util.List;

final class RetailersResultFunc implements rx.functions.Func1 {
    private final Retailers retailers;

    private RetailersResultFunc(Retailers retailers) {
        this.retailers = retailers;
    }

    public static rx.functions.Func1 forRetailers(final Retailers retailers) {
        return new RetailersResultFunc(retailers);
    }

    @Override
    public Object call(final Object allRetailers) {
        return retailers.prepareTags((List) allRetailers);
    }
}
