/*
 * Rx callback that calls hideProgress on the given view. registerWithGoogle attaches it with
 * doOnTerminate, so progress clears whichever way the link ends.
 */
package com.renmenex.myshopi.account.authentication;

final class HideProgressOnGoogleAction implements rx.functions.Action0 {
    private final AuthenticationContract.View2 view;

    private HideProgressOnGoogleAction(final AuthenticationContract.View2 view) {
        this.view = view;
    }

    public static rx.functions.Action0 create(final AuthenticationContract.View2 view) {
        return new HideProgressOnGoogleAction(view);
    }

    @Override
    public void call() {
        view.hideProgress();
    }
}
