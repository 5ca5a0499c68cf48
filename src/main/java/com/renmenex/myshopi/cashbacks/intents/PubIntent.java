/*
 * Intent that opens the Pub activity with one boolean extra; the copy constructor wraps a received
 * intent so the flag can be read back.
 */
package com.renmenex.myshopi.cashbacks.intents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.renmenex.myshopi.cashbacks.activities.Pub;

@SuppressLint("ParcelCreator")
public class PubIntent extends Intent {
    public PubIntent(Context packageContext) {
        super(packageContext, Pub.class);
    }

    public PubIntent(Intent intent) {
        super(intent);
    }


    public void setPromoDetail(boolean isPromoDetail) {
        putExtra("EXTRA_IS_PROMO_DETAIL", isPromoDetail);
    }

    /**
     * Defaults to false when the extra was never set.
     */
    public boolean isPromoDetail() { return getBooleanExtra("EXTRA_IS_PROMO_DETAIL", false); }
}
