/*
 * Intent that opens LoyaltyCardsMainActivity and carries an optional retailer id as a string
 * extra. The copy constructor wraps an intent the activity received, so the same accessors can
 * read it.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import android.content.Context;
import android.content.Intent;

import com.renmenex.myshopi.utils.StringUtils;

public class LoyaltyCardsIntent extends Intent
{
    public LoyaltyCardsIntent(Context packageContext)
    {
        super(packageContext, LoyaltyCardsMainActivity.class);
    }

    public LoyaltyCardsIntent(Intent o) { super(o); }

    public String getRetailerId()
    {
        return getStringExtra("EXTRA_RETAILER_ID");
    }

    public void setRetailerId(String retailerId)
    {
        putExtra("EXTRA_RETAILER_ID", retailerId);
    }

    public boolean hasRetailerId()
    {
        return StringUtils.isNotBlank(getStringExtra("EXTRA_RETAILER_ID"));
    }
}
