/*
 * Intent for EditLoyaltyCardActivity with typed access to its two string extras, a loyalty card id
 * and a card id. The has methods treat an absent extra and an empty string alike, both as not set.
 * The Intent-taking constructor wraps a received intent so the activity can read those extras.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

@SuppressLint("ParcelCreator")
public class EditLoyaltyCardIntent extends Intent {

    public EditLoyaltyCardIntent(Context packageContext) {
        super(packageContext, EditLoyaltyCardActivity.class);
    }

    public EditLoyaltyCardIntent(Intent intent) {
        super(intent);
    }

    public String getLoyaltyCardId() {
        return getStringExtra("EXTRA_LOYALTY_CARD_ID");
    }

    public void setLoyaltyCardId(String loyaltyCardId) {
        putExtra("EXTRA_LOYALTY_CARD_ID", loyaltyCardId);
    }

    public boolean hasLoyaltyCardId() {
        return !TextUtils.isEmpty(getLoyaltyCardId());
    }

    public String getCardId() {
        return getStringExtra("EXTRA_CARD_ID");
    }

    public void setCardId(String cardId) {
        putExtra("EXTRA_CARD_ID", cardId);
    }

    public boolean hasCardId() {
        return !TextUtils.isEmpty(getCardId());
    }
}
