package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailerIds;

import rx.c.b_2;

/**
 * Replaces the manager's favorite id list with the ids from each getFavorites response rather than
 * merging them.
 */
final class StoreFavoriteIdsAction implements b_2<LeafletRetailerIds> {
    public static b_2<LeafletRetailerIds> of(LeafletManagerImpl manager) {
        return new StoreFavoriteIdsAction(manager);
    }
    private StoreFavoriteIdsAction(LeafletManagerImpl manager) { owner = manager; }
    @Override
    public void call(LeafletRetailerIds ids) {
        owner.storeFavoriteIds(ids);
    }
    private final LeafletManagerImpl owner;
}
