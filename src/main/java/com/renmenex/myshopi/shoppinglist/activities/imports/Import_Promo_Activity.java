/*
 * Import screen for a cashback offer. parseData optionally refreshes the cashback cache, reads a
 * guid from a two-pair query string, looks up the cashback and wraps its category cashback in a
 * single ListItem. A found offer gives a one-item list, an unknown guid an empty list and any
 * exception null. The base class treats both of the last two as a failed import.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

import android.os.Bundle;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class Import_Promo_Activity extends ImportBaseActivity {

    EventTracker analytics;

    CashbackCache cashbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected first: the base class starts parseData on its thread, which reads cashbackManager.
        App.getInstance().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ArrayList<ListItem> parseData(Object data) {
        ArrayList<ListItem> listItemArrayList = new ArrayList<ListItem>();
        try {
            // The refresh runs on the worker thread, only when SyncPolicy.shouldRefresh returns
            // true, and before the lookup.
            if (SyncPolicy.shouldRefresh())
                cashbackManager.refresh();

            HashMap<String, String> values = new HashMap<String, String>();

            // Query string with two "key=value" pairs, one of them "guid"
            String[] strArr = ((String) data).split("&");

            // Only the first two pairs are read: "a=1&guid=X" gives a map holding a and guid.
            // Fewer than two pairs, or a pair without "=", throws and yields null.
            values.put(strArr[0].split("=")[0], strArr[0].split("=")[1]);
            values.put(strArr[1].split("=")[0], strArr[1].split("=")[1]);

            // The value is lower-cased before parsing. A missing guid key makes values.get return
            // null, so this call throws.
            UUID guid = UUID.fromString(values.get("guid")
                    .toLowerCase());

            Cashback cashback = cashbackManager.getCashback(guid);
            // An unknown guid leaves the list empty rather than null.
            if (cashback != null) {
                CategoryCashback cashbackCategory = CategoryCashbackCache.findCategoryCashback(cashback);
                listItemArrayList.add(new ListItem(cashbackCategory));
            }

        } catch (Exception e) {
            e.printStackTrace();
            listItemArrayList = null;
        }
        return listItemArrayList;
    }

    @Override
    protected void trackAddToList() {
        analytics.trackEvent("ShoppingList", "AddToList", "Web");
    }
}
