/*
 * onNext callback of the coupon load. It stores the emitted list in the activity through
 * setCoupons, and the list is shown later on completion.
 */
package com.renmenex.myshopi.printablecoupons.activities;

import rx.functions.Action1;

import java.util.List;

final class CouponsListAction implements Action1
{
    private final CouponsActivity activity;

    private CouponsListAction(final CouponsActivity activity)
    {
        this.activity = activity;
    }

    public static Action1 create(final CouponsActivity activity)
    {
        return new CouponsListAction(activity);
    }

    @Override
    public void call(final Object coupons)
    {
        activity.setCoupons((List) coupons);
    }
}
