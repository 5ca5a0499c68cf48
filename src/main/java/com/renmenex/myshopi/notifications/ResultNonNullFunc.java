/*
 * Stateless shared Func1 used as a filter predicate. It delegates to
 * RegistrationIntentService.isResultNonNull, so null SubscribeResults are dropped from the stream.
 */
package com.renmenex.myshopi.notifications;

final class ResultNonNullFunc implements rx.functions.Func1
{
    private static final ResultNonNullFunc INSTANCE = new ResultNonNullFunc();

    private ResultNonNullFunc() {}

    public static rx.functions.Func1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object call(final Object result)
    {
        return RegistrationIntentService.isResultNonNull((SubscribeResult) result);
    }
}
