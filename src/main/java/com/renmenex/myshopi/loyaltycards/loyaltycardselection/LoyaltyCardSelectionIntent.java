/*
 * Intent aimed at LoyaltyCardSelectionActivity from the given context. It carries no extras, so it
 * only opens the selection screen.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

@SuppressLint("ParcelCreator")
public class LoyaltyCardSelectionIntent extends Intent {

    public LoyaltyCardSelectionIntent(Context packageContext) {
        super(packageContext, LoyaltyCardSelectionActivity.class);
    }
}
