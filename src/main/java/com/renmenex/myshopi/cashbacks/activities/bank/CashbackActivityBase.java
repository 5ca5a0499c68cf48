package com.renmenex.myshopi.cashbacks.activities.bank;

import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;

public abstract class CashbackActivityBase extends BaseNetworkActivity {

    protected static boolean cashbackAvailable;

    /**
     * Static, so every cashback screen shares one current cashback. It must be set before the scan
     * flow reads it.
     */
    public static Cashback cashback;

    public static CategoryCashback categoryCashback;
}
