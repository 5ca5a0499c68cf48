package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.functions.Action0;

/**
 * Deferred action that holds a manager and a retailer. Nothing runs until call(), which passes
 * both to LeafletManagerImpl.markFollowed.
 */
final class MarkFollowedAction implements Action0 {
    private final LeafletManagerImpl manager;
    private final LeafletRetailer retailer;

    private MarkFollowedAction(LeafletManagerImpl manager, LeafletRetailer retailer) {
        this.manager = manager;
        this.retailer = retailer;
    }

    public static Action0 create(LeafletManagerImpl manager, LeafletRetailer retailer) {
        return new MarkFollowedAction(manager, retailer);
    }

    @Override
    public void call() {
        manager.markFollowed(retailer);
    }
}
