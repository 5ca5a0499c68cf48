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

    /**
     * Makes the given cashback the current one of every cashback screen.
     */
    protected static void bindCashback(Cashback cashback) {
        CashbackActivityBase.cashback = cashback;
    }

    /**
     * Makes the given category cashback, and the cashback it belongs to, the current ones.
     */
    protected static void bindCashback(CategoryCashback categoryCashback) {
        CashbackActivityBase.categoryCashback = categoryCashback;
        if (categoryCashback != null)
            cashback = categoryCashback.getCashback();
    }

    /**
     * The shared cashback is gone when the process was restarted on this screen: the screen then
     * closes.
     */
    protected void checkCashback(Cashback cashback) {
        if (cashback == null)
            finish();
    }

    protected void checkCategoryCashback(CategoryCashback categoryCashback) {
        if (categoryCashback == null)
            finish();
    }
}
