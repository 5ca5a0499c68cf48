/*
 * Forwards a click on a cashback view to the owning PromotionArea's openCashbackDetail, passing
 * the cashback captured when the listener was built and the clicked view.
 */
package com.renmenex.myshopi.landing.areas;

import com.renmenex.myshopi.cashbacks.models.Cashback;

final class CashbackClickListener implements android.view.View.OnClickListener {
    private final PromotionArea owner;
    private final Cashback cashback;

    private CashbackClickListener(PromotionArea owner, Cashback cashback) {
        this.owner = owner;
        this.cashback = cashback;
    }

    /**
     * The constructor is private, so each listener comes from this factory, bound to one owner and
     * one cashback.
     */
    public static android.view.View.OnClickListener create(PromotionArea owner, Cashback cashback) {
        return new CashbackClickListener(owner, cashback);
    }

    @Override
    public void onClick(android.view.View view) {
        this.owner.openCashbackDetail(this.cashback, view);
    }
}
