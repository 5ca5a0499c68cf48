/*
 * Sends a tap on the "more cashbacks" control to the owning PromotionArea's openCashbacks, passing
 * along the clicked view.
 */
package com.renmenex.myshopi.landing.areas;

final class MoreCashbacksClickListener implements android.view.View.OnClickListener {
    private final PromotionArea owner;

    private MoreCashbacksClickListener(PromotionArea owner) {
        this.owner = owner;
    }

    /**
     * The constructor is private, so each listener comes from this factory bound to one owner.
     */
    public static android.view.View.OnClickListener create(PromotionArea owner) {
        return new MoreCashbacksClickListener(owner);
    }

    @Override
    public void onClick(android.view.View view) {
        this.owner.openCashbacks(view);
    }
}
