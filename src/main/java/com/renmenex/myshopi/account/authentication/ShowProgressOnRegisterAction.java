/*
 * Rx callback that calls showProgress on the given view. The Facebook link request attaches it
 * with doOnSubscribe, so progress appears when that request starts.
 */
package com.renmenex.myshopi.account.authentication;

final class ShowProgressOnRegisterAction implements rx.functions.Action0 {
    private final AuthenticationContract.View2 view;

    private ShowProgressOnRegisterAction(final AuthenticationContract.View2 view) {
        this.view = view;
    }

    public static rx.functions.Action0 create(final AuthenticationContract.View2 view) {
        return new ShowProgressOnRegisterAction(view);
    }

    @Override
    public void call() {
        view.showProgress();
    }
}
