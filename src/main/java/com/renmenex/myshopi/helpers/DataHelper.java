package com.renmenex.myshopi.helpers;

import android.content.res.Resources;

/**
 * Which features the app offers on this device and in this zone: the server switches, the
 * device's capabilities and the current zone (implemented by DeviceFeatureFlags).
 */
public interface DataHelper {
    boolean canShowPromo();
    boolean hasCamera();
    boolean isStoreLocatorAvailable();
    boolean isGeolocatedLeafletAvailable();
    boolean isLoyaltyCardsAvailable();
    boolean isPromoAvailable();
    boolean isLeafletAvailable();
    boolean isLandingPageAvailable();
    boolean isSynchroAvailable();
    boolean isAnyFeatureAvailable();
    boolean isSupportedDevice(Resources resources);
    boolean isFeatureOff();
    boolean isZoneThree();
    boolean isOtherFeatureOff();
    boolean isZoneThreeOnly();
    boolean hasSponsoringSdUrl();
    boolean isSynchroOrPromo();
    boolean isProfileEnabled();
    boolean isPrintableCouponsEnabled();
    boolean isDealsEnabled();
    boolean isWebCouponsEnabled();
    boolean isSamplesEnabled();
    boolean isHelpSectionEnabled();
}
