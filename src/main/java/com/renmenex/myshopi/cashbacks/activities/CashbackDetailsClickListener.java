/*
 * Adapts a CashbackAdditionalDetails into a View.OnClickListener: the factory wraps the given
 * details, and each click is passed straight to its onClick.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

final class CashbackDetailsClickListener implements View.OnClickListener {
    private final CashbackAdditionalDetails details;

    private CashbackDetailsClickListener(CashbackAdditionalDetails details) {
        this.details = details;
    }

    public static View.OnClickListener create(CashbackAdditionalDetails details) {
        return new CashbackDetailsClickListener(details);
    }

    @Override
    public void onClick(View v) {
        details.onClick(v);
    }
}
