/*
 * Hook on each favorites response in fetchConfiguration; storeFavoriteIds replaces favoriteIds
 * with the response's ids, so later loadFavoriteIds calls use them without fetching again.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailerIds;

import rx.functions.Action1;

final class StoreFavoriteIdsAction implements Action1<LeafletRetailerIds> {
    public static Action1<LeafletRetailerIds> of(LeafletManagerImpl manager) {
        return new StoreFavoriteIdsAction(manager);
    }
    private StoreFavoriteIdsAction(LeafletManagerImpl manager) { owner = manager; }
    @Override
    public void call(LeafletRetailerIds ids) {
        owner.storeFavoriteIds(ids);
    }
    private final LeafletManagerImpl owner;
}
