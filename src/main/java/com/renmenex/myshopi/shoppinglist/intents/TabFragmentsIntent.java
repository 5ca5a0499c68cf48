/*
 * Intent aimed at the Tab_Fragments activity that carries a shopping list id as a string extra
 * under one fixed key. The constructor that takes an Intent wraps one already received, so the
 * same getter reads it back.
 */
package com.renmenex.myshopi.shoppinglist.intents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;

@SuppressLint("ParcelCreator")
public class TabFragmentsIntent extends Intent {
    public TabFragmentsIntent(Context context) {
        super(context, Tab_Fragments.class);
    }

    public TabFragmentsIntent(Intent intent) {
        super(intent);
    }

    public String getShoppingListId() {
        return getStringExtra("EXTRA_SHOPPING_LIST_ID");
    }

    public boolean hasShoppingListId() {
        // A missing extra and an empty string both count as no id.
        return !TextUtils.isEmpty(getShoppingListId());
    }

    public void setShoppingListId(String shoppingListId) {
        putExtra("EXTRA_SHOPPING_LIST_ID", shoppingListId);
    }
}
