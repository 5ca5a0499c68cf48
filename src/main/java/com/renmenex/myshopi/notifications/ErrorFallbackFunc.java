/*
 * Stateless shared Func1 for onErrorResumeNext that replaces any error in the token subscription
 * with an Observable of false, via RegistrationIntentService.fallbackOnError.
 */
package com.renmenex.myshopi.notifications;

final class ErrorFallbackFunc implements rx.functions.Func1
{
    private static final ErrorFallbackFunc INSTANCE = new ErrorFallbackFunc();

    private ErrorFallbackFunc() {}

    public static rx.functions.Func1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object call(final Object throwable)
    {
        return RegistrationIntentService.fallbackOnError((Throwable) throwable);
    }
}
