/*
 * Builds or wraps an Intent that opens DealsActivity, and reads and writes the coupon id extra
 * under a single fixed key, so the launcher and the receiving screen share it.
 */
package com.renmenex.myshopi.bonsplans;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renmenex.myshopi.bonsplans.activities.DealsActivity;

@SuppressLint("ParcelCreator")
public class DealsIntent extends Intent {

    public DealsIntent(Context packageContext) {
        super(packageContext, DealsActivity.class);
    }

    public DealsIntent(Intent intent) {
        super(intent);
    }

    public String getCouponId() {
        return getStringExtra("EXTRA_COUPON_ID");
    }

    public void setCouponId(String couponId) {
        putExtra("EXTRA_COUPON_ID", couponId);
    }

    /**
     * A missing extra (null) and an empty string both count as having no coupon id.
     */
    public boolean hasCouponId() {
        return !TextUtils.isEmpty(getCouponId());
    }

}
