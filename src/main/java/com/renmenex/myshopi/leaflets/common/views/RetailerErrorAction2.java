/*
 * Error callback that binds a presenter and a LeafletRetailer when created. When called, it casts
 * its argument to Throwable and passes all three to the static
 * LeafletsBasePresenter.onRemoveFavoriteFailed.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.functions.Action1;

final class RetailerErrorAction2 implements Action1 {
    private final LeafletsBasePresenter view;
    private final LeafletRetailer retailer;

    private RetailerErrorAction2(LeafletsBasePresenter presenter, LeafletRetailer model) {
        this.view = presenter;
        this.retailer = model;
    }

    public static Action1 create(LeafletsBasePresenter presenter, LeafletRetailer model) {
        return new RetailerErrorAction2(presenter, model);
    }

    @Override
    public void call(Object arg) {
        // An argument that is not a Throwable throws ClassCastException here.
        LeafletsBasePresenter.onRemoveFavoriteFailed(view, retailer, (Throwable) arg);
    }
}
