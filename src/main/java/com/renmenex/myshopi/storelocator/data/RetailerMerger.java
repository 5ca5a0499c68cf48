/*
 * Stateless singleton Func2 used as the zip combiner in RetailerRepository.getShopDetails; it
 * pairs a fetched store with the retailer list by delegating to attachRetailer.
 */
package com.renmenex.myshopi.storelocator.data;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.storelocator.model.Store;

import java.util.List;

import rx.functions.Func2;

final class RetailerMerger implements Func2<Store, List<LeafletRetailer>, Store> {
    /**
     * One shared instance is enough because the merger holds no state.
     */
    private static final RetailerMerger instance = new RetailerMerger();

    private RetailerMerger() {
    }

    public static Func2<Store, List<LeafletRetailer>, Store> getInstance() {
        return instance;
    }

    @Override
    public Store call(Store store, List<LeafletRetailer> retailers) {
        return RetailerRepository.attachRetailer(store, retailers);
    }
}
