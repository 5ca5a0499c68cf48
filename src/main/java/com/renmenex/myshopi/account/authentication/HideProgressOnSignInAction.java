/*
 * Rx callback that calls hideProgress on the given view. register attaches it with doOnTerminate,
 * so progress clears whichever way registration ends.
 */
package com.renmenex.myshopi.account.authentication;

final class HideProgressOnSignInAction implements rx.functions.Action0 {
    private final AuthenticationContract.View2 view;

    private HideProgressOnSignInAction(final AuthenticationContract.View2 view) {
        this.view = view;
    }

    public static rx.functions.Action0 create(final AuthenticationContract.View2 view) {
        return new HideProgressOnSignInAction(view);
    }

    @Override
    public void call() {
        view.hideProgress();
    }
}
