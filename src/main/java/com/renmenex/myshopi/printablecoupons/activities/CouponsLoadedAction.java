package com.renmenex.myshopi.printablecoupons.activities;

import rx.functions.Action0;

/**
 * Calls showCoupons, which hides the progress bar and fills the grid.
 */
final class CouponsLoadedAction implements Action0
{
    private final CouponsActivity activity;

    private CouponsLoadedAction(final CouponsActivity activity)
    {
        this.activity = activity;
    }

    public static Action0 create(final CouponsActivity activity)
    {
        return new CouponsLoadedAction(activity);
    }

    @Override
    public void call()
    {
        activity.showCoupons();
    }
}
