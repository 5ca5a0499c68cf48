package com.renmenex.myshopi.printablecoupons.activities;

/**
 * Calls openScreenLockSettings, which hides the progress bar and fills the grid.
 */
final class CouponsRefreshAction implements rx.c.a_2
{
    private final CouponsActivity activity;

    private CouponsRefreshAction(final CouponsActivity activity)
    {
        this.activity = activity;
    }

    public static rx.c.a_2 create(final CouponsActivity activity)
    {
        return new CouponsRefreshAction(activity);
    }

    @Override
    public void call()
    {
        activity.openScreenLockSettings();
    }
}
