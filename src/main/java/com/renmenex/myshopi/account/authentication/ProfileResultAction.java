package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.api.AccountInfo;

import rx.functions.Action1;

/**
 * Forwards each AccountInfo it is given to the presenter's saveAccount, and holds the presenter
 * for as long as the action is kept.
 */
final class ProfileResultAction implements Action1<AccountInfo>
{
    private final AuthenticationPresenter owner;

    private ProfileResultAction(AuthenticationPresenter owner)
    {
        this.owner = owner;
    }

    public static Action1<AccountInfo> create(AuthenticationPresenter owner)
    {
        return new ProfileResultAction(owner);
    }

    @Override public void call(AccountInfo accountInfo) {owner.saveAccount(accountInfo);}
}
