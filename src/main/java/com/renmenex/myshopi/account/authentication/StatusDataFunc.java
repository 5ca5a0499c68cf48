/*
 * Stateless single-instance mapper used by logInWithEmail. It casts each item to
 * AuthResponseHolder and returns getLoginResult for LoginStatusAction. Any other item type fails
 * with ClassCastException.
 */
package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.api.AuthResponseHolder;

final class StatusDataFunc implements rx.functions.Func1 {
    private static final StatusDataFunc instance = new StatusDataFunc();

    private StatusDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        final AuthResponseHolder resultHolder = (AuthResponseHolder) o;

        return resultHolder.getLoginResult();
    }
}
