/*
 * A mapping step that unwraps a CardModels.DealCollection into its deal list; it has no fields, so
 * one shared instance serves every stream.
 */
package com.renmenex.myshopi.bonsplans.repositories;

import com.renmenex.myshopi.loyaltycards.common.models.CardModels;

import rx.functions.Func1;

final class DealsOfCollectionFunc implements Func1 {

    private static final DealsOfCollectionFunc INSTANCE = new DealsOfCollectionFunc();

    private DealsOfCollectionFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((CardModels.DealCollection) o).getDeals();
    }

}
