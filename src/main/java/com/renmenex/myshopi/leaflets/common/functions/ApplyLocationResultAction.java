/*
 * Adapts the manager into an Rx Action1: each LeafletBundle from the automatic-location load goes
 * to applyLeafletResult, which stores it as lastResult and saves its zip data.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Action1;

final class ApplyLocationResultAction implements Action1<LeafletBundle> {
    public static Action1<LeafletBundle> of(LeafletManagerImpl observable) {
        return new ApplyLocationResultAction(observable);
    }
    private ApplyLocationResultAction(LeafletManagerImpl leafletManager) { owner = leafletManager; }
    @Override
    public void call(LeafletBundle bundle) {
        owner.applyLeafletResult(bundle);
    }
    private final LeafletManagerImpl owner;
}
