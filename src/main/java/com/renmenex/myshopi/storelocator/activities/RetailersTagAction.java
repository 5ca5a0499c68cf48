/*
 * Rx consumer that passes each LeafletTag it receives to addShopTag on the Retailers instance
 * given to create.
 */
package com.renmenex.myshopi.storelocator.activities;

import com.renmenex.myshopi.leaflets.common.models.LeafletTag;

import rx.functions.Action1;

final class RetailersTagAction implements Action1<LeafletTag> {
    private final Retailers retailers;

    private RetailersTagAction(Retailers retailers) {
        this.retailers = retailers;
    }

    /**
     * Returns a raw Action1, so the LeafletTag element type is not checked where it is subscribed.
     */
    public static Action1 create(Retailers retailers) {
        return new RetailersTagAction(retailers);
    }

    @Override
    public void call(LeafletTag leafletTag) {
        retailers.addShopTag(leafletTag);
    }
}
