package com.renmenex.myshopi.landing.areas;

/**
 * Forwards a click to the owning PromotionArea's openCashbacks, together with the clicked view.
 */
final class AdapterClickListener implements android.view.View.OnClickListener {
    private final PromotionArea owner;

    private AdapterClickListener(PromotionArea owner) {
        this.owner = owner;
    }

    public static android.view.View.OnClickListener create(PromotionArea owner) {
        return new AdapterClickListener(owner);
    }

    @Override
    public void onClick(android.view.View view) {
        this.owner.openCashbacks(view);
    }
}
