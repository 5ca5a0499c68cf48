package com.renmenex.myshopi.printablecoupons.activities;

import java.util.List;

/**
 * Stores each emitted list on the activity. The cast assumes a List.
 */
final class CouponsListAction implements rx.c.b_2
{
    private final CouponsActivity activity;

    private CouponsListAction(final CouponsActivity activity)
    {
        this.activity = activity;
    }

    public static rx.c.b_2 create(final CouponsActivity activity)
    {
        return new CouponsListAction(activity);
    }

    @Override
    public void call(final Object coupons)
    {
        activity.setCoupons((List) coupons);
    }
}
