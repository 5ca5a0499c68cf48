/*
 * Hook run on each bundle of the coordinate fetch; it calls recordCoordinateFetchTime, which
 * stamps lastFetchTime with the current time that isCacheStale later compares.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Action1;

final class RecordCoordinateTimeAction implements Action1<LeafletBundle> {
    public static Action1<LeafletBundle> of(LeafletManagerImpl manager) {
        return new RecordCoordinateTimeAction(manager);
    }
    private RecordCoordinateTimeAction(LeafletManagerImpl manager) { owner = manager; }
    @Override
    public void call(LeafletBundle bundle) {
        owner.recordCoordinateFetchTime(bundle);
    }
    private final LeafletManagerImpl owner;
}
