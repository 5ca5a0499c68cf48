package com.renmenex.myshopi.notifications;

/**
 * Stateless singleton that delegates to isResultNonNull and returns a Boolean.
 */
final class ResultNonNullFunc implements rx.c.e_2
{
    private static final ResultNonNullFunc INSTANCE = new ResultNonNullFunc();

    private ResultNonNullFunc() {}

    public static rx.c.e_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object call(final Object result)
    {
        return RegistrationIntentService.isResultNonNull((SubscribeResult) result);
    }
}
