package com.renmenex.myshopi.printablecoupons.activities;

/**
 * Forwards a load failure to showError, which shows the connection error text.
 */
final class CouponsErrorAction implements rx.c.b_2
{
    private final CouponsActivity activity;

    private CouponsErrorAction(final CouponsActivity activity)
    {
        this.activity = activity;
    }

    public static rx.c.b_2 create(final CouponsActivity activity)
    {
        return new CouponsErrorAction(activity);
    }

    @Override
    public void call(final Object throwable)
    {
        activity.showError((Throwable) throwable);
    }
}
