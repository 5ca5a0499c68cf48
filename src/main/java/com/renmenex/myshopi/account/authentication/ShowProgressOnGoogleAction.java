/*
 * Rx callback that calls showProgress on the given view. registerWithGoogle attaches it with
 * doOnSubscribe, so progress appears as the link starts.
 */
package com.renmenex.myshopi.account.authentication;

final class ShowProgressOnGoogleAction implements rx.functions.Action0 {
    private final AuthenticationContract.View2 view;

    private ShowProgressOnGoogleAction(final AuthenticationContract.View2 view) {
        this.view = view;
    }

    public static rx.functions.Action0 create(final AuthenticationContract.View2 view) {
        return new ShowProgressOnGoogleAction(view);
    }

    @Override
    public void call() {
        view.showProgress();
    }
}
