/*
 * Action0 built per retailer that, when run, hands the retailer captured at creation to the
 * manager's markUnfollowed; it receives no stream item, so the retailer must be supplied to
 * create.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.functions.Action0;

final class MarkUnfollowedAction implements Action0 {

    private final LeafletManagerImpl parent;

    private final LeafletRetailer retailer;

    private MarkUnfollowedAction(LeafletManagerImpl parent, LeafletRetailer retailer) {
        this.parent = parent;
        this.retailer = retailer;
    }

    /**
     * A new instance is needed for each retailer.
     */
    public static Action0 create(LeafletManagerImpl parent, LeafletRetailer retailer) {
        return new MarkUnfollowedAction(parent, retailer);
    }

    @Override
    public void call() {
        // Reports this retailer to the manager's markUnfollowed when invoked.
        this.parent.markUnfollowed(this.retailer);
    }
}
