/*
 * Error callback of the coupon load. It passes the throwable to CouponsActivity.showError, which
 * hides the progress bar, shows a connection error and logs it.
 */
package com.renmenex.myshopi.printablecoupons.activities;

import rx.functions.Action1;

final class CouponsErrorAction implements Action1
{
    private final CouponsActivity activity;

    private CouponsErrorAction(final CouponsActivity activity)
    {
        this.activity = activity;
    }

    public static Action1 create(final CouponsActivity activity)
    {
        return new CouponsErrorAction(activity);
    }

    @Override
    public void call(final Object throwable)
    {
        activity.showError((Throwable) throwable);
    }
}
