package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.functions.Action0;

/**
 * Deferred action that holds a manager and a retailer. Nothing runs until call(), which passes
 * both to LeafletManagerImpl.markFollowed.
 */
final class SummaryRetailerAction implements Action0 {
    private final LeafletManagerImpl summary;
    private final LeafletRetailer retailer;

    private SummaryRetailerAction(LeafletManagerImpl summary, LeafletRetailer retailer) {
        this.summary = summary;
        this.retailer = retailer;
    }

    public static Action0 create(LeafletManagerImpl summary, LeafletRetailer retailer) {
        return new SummaryRetailerAction(summary, retailer);
    }

    @Override
    public void call() {
        summary.markFollowed(retailer);
    }
}
