/*
 * Single click listener shared by every coupon row. It forwards the clicked row view to the
 * adapter, which reads the row's view-holder tag to open that coupon's details.
 */
package com.renmenex.myshopi.printablecoupons.activities;

import android.view.View;

final class CouponItemClickListener implements View.OnClickListener
{
    private final CouponsActivity.CouponsAdapter adapter;

    private CouponItemClickListener(final CouponsActivity.CouponsAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(CouponsActivity.CouponsAdapter adapter)
    {
        return new CouponItemClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        adapter.openCouponDetails(view);
    }
}
