/*
 * Intent that opens CashbacksActivity and carries an optional cashback GUID and a promo-details
 * flag as extras, read back through typed getters.
 */
package com.renmenex.myshopi.cashbacks.intents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renmenex.myshopi.cashbacks.activities.CashbacksActivity;

@SuppressLint("ParcelCreator")
public class CashbacksIntent extends Intent {
    public CashbacksIntent(Context packageContext) {
        super(packageContext, CashbacksActivity.class);
    }

    /**
     * Wraps a received intent so its extras can be read with the getters below.
     */
    public CashbacksIntent(Intent intent) { super(intent); }



    public void setCashbackGuid(String cashbackGuid) {
        putExtra("EXTRA_CASHBACK_GUID", cashbackGuid);
    }

    public String getCashbackGuid() {
        return getStringExtra("EXTRA_CASHBACK_GUID");
    }

    public void setPromoDetails(boolean isPromoDetails) {
        putExtra("EXTRA_IS_PROMO_DETAILS", isPromoDetails);
    }

    public boolean isPromoDetails() {
        return getBooleanExtra("EXTRA_IS_PROMO_DETAILS", false);
    }

    /**
     * Returns false both when the extra is missing and when it is an empty string.
     */
    public boolean hasCashbackGuid() { return !TextUtils.isEmpty(getCashbackGuid()); }
}
