package com.renmenex.myshopi.common.activities;

import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.utils.App;

/**
 * Which sections the navigation drawer offers, read from the application's DataHelper.
 */
class FeatureFlags {

    private FeatureFlags() {
    }

    private static DataHelper features() {
        return App.getInstance().getAppComponent().dataHelper();
    }

    /** With the landing page, the shopping lists are one section among others instead of the root screen. */
    static boolean hasShoppingListMode() {
        return features().isLandingPageAvailable();
    }

    static boolean hasProfileMode() {
        return features().isProfileEnabled();
    }

    static boolean hasCashbacksMode() {
        return features().canShowPromo();
    }

    static boolean hasFoldersMode() {
        return features().isLeafletAvailable();
    }

    static boolean hasLoyaltyCardsMode() {
        return features().isLoyaltyCardsAvailable();
    }

    static boolean hasStoresMode() {
        return features().isStoreLocatorAvailable();
    }

    static boolean hasDealsMode() {
        return features().isDealsEnabled();
    }

    static boolean hasPrintableCouponsMode() {
        return features().isPrintableCouponsEnabled();
    }

    static boolean hasWebCouponsMode() {
        return features().isWebCouponsEnabled();
    }

    static boolean hasSamplesMode() {
        return features().isSamplesEnabled();
    }
}
