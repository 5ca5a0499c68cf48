package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Action1;

/**
 * Side-effect callback that passes each bundle to the manager's applyLeafletResult and emits nothing
 * itself.
 */
final class ApplyFollowedResultAction implements Action1 {

    private final LeafletManagerImpl parent;

    private ApplyFollowedResultAction(LeafletManagerImpl parent) {
        this.parent = parent;
    }

    public static Action1 create(LeafletManagerImpl parent) {
        return new ApplyFollowedResultAction(parent);
    }

    @Override
    public void call(Object bundle) {
        // Input must be a LeafletBundle, or the cast fails.
        this.parent.applyLeafletResult((LeafletBundle) bundle);
    }
}
