/*
 * Rx callback that receives an account result, casts it to AccountInfo and hands it to the
 * presenter's storeAccount. Any other item type fails the cast with a ClassCastException.
 */
package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.api.AccountInfo;

import rx.functions.Action1;

final class AccountResultAction implements Action1 {
    private final AuthenticationPresenter presenter;

    private AccountResultAction(AuthenticationPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(AuthenticationPresenter presenter) {
        return new AccountResultAction(presenter);
    }

    @Override
    public void call(Object o) {
        AccountInfo accountInfo = (AccountInfo) o;
        presenter.storeAccount(accountInfo);
    }
}
