/*
 * Stateless shared Func1 that maps each SubscribeResult reaching it to its isSuccess flag, giving
 * the Boolean that is stored as the sent state.
 */
package com.renmenex.myshopi.notifications;

final class SuccessFunc implements rx.functions.Func1
{
    private static final SuccessFunc INSTANCE = new SuccessFunc();

    private SuccessFunc() {}

    public static rx.functions.Func1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object call(final Object result)
    {
        return ((SubscribeResult) result).isSuccess();
    }
}
