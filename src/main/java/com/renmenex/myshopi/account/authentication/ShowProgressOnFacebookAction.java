/*
 * Rx callback that calls showProgress on the given view. The Facebook login chain attaches it with
 * doOnSubscribe, so progress appears when the request starts.
 */
package com.renmenex.myshopi.account.authentication;

final class ShowProgressOnFacebookAction implements rx.functions.Action0 {
    private final AuthenticationContract.View2 view;

    private ShowProgressOnFacebookAction(final AuthenticationContract.View2 view) {
        this.view = view;
    }

    public static rx.functions.Action0 create(final AuthenticationContract.View2 view) {
        return new ShowProgressOnFacebookAction(view);
    }

    @Override
    public void call() {
        view.showProgress();
    }
}
