/*
 * Rx error callback bound to one presenter and retailer; when called it casts the argument to
 * Throwable and passes all three to LeafletsBasePresenter.access$3300.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.functions.Action1;

final class RetailerErrorAction implements Action1 {
    private final LeafletsBasePresenter presenter;
    private final LeafletRetailer retailer;

    private RetailerErrorAction(LeafletsBasePresenter presenter, LeafletRetailer retailer) {
        this.presenter = presenter;
        this.retailer = retailer;
    }

    public static Action1 create(final LeafletsBasePresenter presenter, final LeafletRetailer retailer) {
        return new RetailerErrorAction(presenter, retailer);
    }

    @Override
    public void call(Object throwable) {
        // A non-Throwable argument throws ClassCastException; null passes through the cast.
        LeafletsBasePresenter.access$3300(this.presenter, this.retailer, (Throwable) throwable);
    }
}
