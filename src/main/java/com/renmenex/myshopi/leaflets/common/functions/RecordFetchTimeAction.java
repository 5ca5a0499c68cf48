package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.c.b_2;

/**
 * Stamps lastFetchTime for plain request fetches. isCacheStale measures the cache age against that
 * stamp.
 */
final class RecordFetchTimeAction implements b_2<LeafletBundle> {
    public static b_2<LeafletBundle> of(LeafletManagerImpl manager) {
        return new RecordFetchTimeAction(manager);
    }
    private RecordFetchTimeAction(LeafletManagerImpl manager) { owner = manager; }
    @Override
    public void call(LeafletBundle bundle) {
        owner.recordFetchTime(bundle);
    }
    private final LeafletManagerImpl owner;
}
