/*
 * Rx callback that calls hideProgress on the given view. The Facebook link request attaches it
 * with doOnTerminate, so progress clears on success and on error.
 */
package com.renmenex.myshopi.account.authentication;

final class HideProgressOnRegisterAction implements rx.functions.Action0 {
    private final AuthenticationContract.View2 view;

    private HideProgressOnRegisterAction(final AuthenticationContract.View2 view) {
        this.view = view;
    }

    public static rx.functions.Action0 create(final AuthenticationContract.View2 view) {
        return new HideProgressOnRegisterAction(view);
    }

    @Override
    public void call() {
        view.hideProgress();
    }
}
