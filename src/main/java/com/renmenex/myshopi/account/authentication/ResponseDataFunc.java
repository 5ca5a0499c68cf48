/*
 * Stateless mapper shared as one instance. It casts each emitted item to SignInResponseHolder and
 * returns getRegisterResult, so register's subscriber sees the inner response. Any other item type
 * fails the cast.
 */
package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.api.SignInResponseHolder;

final class ResponseDataFunc implements rx.functions.Func1 {
    private static final ResponseDataFunc instance = new ResponseDataFunc();

    private ResponseDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        final SignInResponseHolder resultHolder = (SignInResponseHolder) o;

        return resultHolder.getRegisterResult();
    }
}
