/*
 * Rx no-argument action that opens the view's progress dialog through showProgress;
 * HideProgressAction closes it.
 */
package com.renmenex.myshopi.account.authentication;

import rx.functions.Action0;

final class ShowProgressAction implements Action0 {
    private final AuthenticationContract.View2 view;

    private ShowProgressAction(AuthenticationContract.View2 view) {
        this.view = view;
    }

    public static Action0 create(AuthenticationContract.View2 view) {
        return new ShowProgressAction(view);
    }

    @Override
    public void call() {
        view.showProgress();
    }
}
