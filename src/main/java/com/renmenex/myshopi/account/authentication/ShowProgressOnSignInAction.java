/*
 * Rx callback that calls showProgress on the given view. register attaches it with doOnSubscribe,
 * so progress appears as registration starts.
 */
package com.renmenex.myshopi.account.authentication;

final class ShowProgressOnSignInAction implements rx.functions.Action0 {
    private final AuthenticationContract.View2 view;

    private ShowProgressOnSignInAction(final AuthenticationContract.View2 view) {
        this.view = view;
    }

    public static rx.functions.Action0 create(final AuthenticationContract.View2 view) {
        return new ShowProgressOnSignInAction(view);
    }

    @Override
    public void call() {
        view.showProgress();
    }
}
