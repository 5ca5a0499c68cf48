/*
 * Forwards a click on a banner view to the owning PromotionArea's openBanner, passing the banner
 * captured when the listener was built and the view that was clicked.
 */
package com.renmenex.myshopi.landing.areas;

import com.renmenex.myshopi.cashbacks.models.Banner;

final class BannerClickListener implements android.view.View.OnClickListener {
    private final PromotionArea owner;
    private final Banner banner;

    private BannerClickListener(PromotionArea owner, Banner banner) {
        this.owner = owner;
        this.banner = banner;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and the caller
     * sees only an OnClickListener.
     */
    public static android.view.View.OnClickListener create(PromotionArea owner, Banner banner) {
        return new BannerClickListener(owner, banner);
    }

    @Override
    public void onClick(android.view.View view) {
        this.owner.openBanner(this.banner, view);
    }
}
