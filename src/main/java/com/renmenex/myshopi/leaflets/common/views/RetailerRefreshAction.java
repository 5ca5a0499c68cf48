/*
 * Rx callback with no arguments, bound to one presenter and retailer captured by create; each call
 * passes both to LeafletsBasePresenter.access$3200.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.functions.Action0;

final class RetailerRefreshAction implements Action0 {
    private final LeafletsBasePresenter presenter;
    private final LeafletRetailer retailer;

    private RetailerRefreshAction(LeafletsBasePresenter presenter, LeafletRetailer retailer) {
        this.presenter = presenter;
        this.retailer = retailer;
    }

    /**
     * Makes a new instance on every call, unlike the shared stateless actions, since each one
     * holds its own presenter and retailer.
     */
    public static Action0 create(final LeafletsBasePresenter presenter, final LeafletRetailer retailer) {
        return new RetailerRefreshAction(presenter, retailer);
    }

    @Override
    public void call() {
        LeafletsBasePresenter.access$3200(this.presenter, this.retailer);
    }
}
