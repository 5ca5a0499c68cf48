/*
 * Hook run on each bundle of the plain request fetch; it calls recordFetchTime, which stamps
 * lastFetchTime with the current time that isCacheStale later compares.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Action1;

final class RecordFetchTimeAction implements Action1<LeafletBundle> {
    public static Action1<LeafletBundle> of(LeafletManagerImpl manager) {
        return new RecordFetchTimeAction(manager);
    }
    private RecordFetchTimeAction(LeafletManagerImpl manager) { owner = manager; }
    @Override
    public void call(LeafletBundle bundle) {
        owner.recordFetchTime(bundle);
    }
    private final LeafletManagerImpl owner;
}
