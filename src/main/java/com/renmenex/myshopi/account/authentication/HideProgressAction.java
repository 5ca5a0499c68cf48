/*
 * Rx no-argument action that closes the view's progress dialog through hideProgress; the
 * counterpart of ShowProgressAction.
 */
package com.renmenex.myshopi.account.authentication;

import rx.functions.Action0;

final class HideProgressAction implements Action0 {
    private final AuthenticationContract.View2 view;

    private HideProgressAction(AuthenticationContract.View2 view) {
        this.view = view;
    }

    public static Action0 create(AuthenticationContract.View2 view) {
        return new HideProgressAction(view);
    }

    @Override
    public void call() {
        view.hideProgress();
    }
}
