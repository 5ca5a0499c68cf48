/*
 * Answers the DataHelper feature checks by combining boolean server parameters read from
 * ParameterDao, two device capabilities captured once in the constructor, and the zone id held in
 * AppPreferences. Parameters and zone are read again on every call, so a changed setting takes
 * effect at once. OpenGL and camera support stay fixed for the object's life. Several checks build
 * on others; isAnyFeatureAvailable and isSynchroOrPromo both call canShowPromo.
 */
package com.renmenex.myshopi.helpers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.StringUtils;

public class DeviceFeatureFlags implements DataHelper {

    private boolean hasOpenGlEs2;
    private boolean hasCamera;
    private final ParameterDao settings;
    private final AppPreferences session;

    public DeviceFeatureFlags(Context context, ParameterDao settings, AppPreferences session) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor version in the
        // lower 16, so 0x20000 means 2.0, and a value like 0x30001 also passes.
        this.hasOpenGlEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
        this.hasCamera = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        this.settings = settings;
        this.session = session;
    }

    @Override
    public boolean canShowPromo() {
        // Unlike isPromoAvailable, this also requires a camera, so the flag alone does not show
        // the promo on a device without one.
        return settings.getParameterBoolean("PromoAvailable")
                && hasCamera();
    }

    @Override
    public boolean hasCamera() {
        return hasCamera;
    }

    @Override
    public boolean isStoreLocatorAvailable() {
        // All three must hold: the flag is on, OpenGL ES is 2.0 or later, and the zone id is not
        // 3.
        return settings.getParameterBoolean("StoreLocatorAvailable")
                && hasOpenGlEs2
                && session.getZoneId() != 3;
    }

    @Override
    public boolean isGeolocatedLeafletAvailable() {
        return settings.getParameterBoolean("GeolocatedLeafletAvailable");
    }

    @Override
    public boolean isLoyaltyCardsAvailable() {
        return settings.getParameterBoolean("LoyaltyCardsAvailable")
                && hasCamera;
    }

    @Override
    public boolean isPromoAvailable() {
        return settings.getParameterBoolean("PromoAvailable");
    }

    @Override
    public boolean isLeafletAvailable() {
        return settings.getParameterBoolean("LeafletAvailable");
    }

    @Override
    public boolean isLandingPageAvailable() {
        return settings.getParameterBoolean("LandingPageAvailable");
    }

    @Override
    public boolean isSynchroAvailable() {
        return settings.getParameterBoolean("SynchroAvailable");
    }

    @Override
    public boolean isAnyFeatureAvailable() {
        // Only promo, loyalty cards and leaflets count here; the store locator, synchro and other
        // flags are ignored.
        return canShowPromo()
                || isLoyaltyCardsAvailable()
                || isLeafletAvailable()
        ;
    }

    @Override
    public boolean isSupportedDevice(Resources resources) {
        // Inverts DeviceHelper.isUnsupportedDevice for the given resources.
        return !DeviceHelper.isUnsupportedDevice(resources);
    }

    @Override
    public boolean isFeatureOff() {
        // Constant false whatever the settings say; isOtherFeatureOff does the same.
        return false;
    }

    @Override
    public boolean isZoneThree() {
        return session.getZoneId() == 3;
    }

    @Override
    public boolean isOtherFeatureOff() {
        return false;
    }

    @Override
    public boolean isZoneThreeOnly() {
        // Same test as isZoneThree.
        return session.getZoneId() == 3;
    }

    @Override
    public boolean hasSponsoringSdUrl() {
        final String url = this.settings.getParameterValue("SponsoringSDUrl");
        return StringUtils.isNotEmpty(url);
    }

    @Override
    public boolean isSynchroOrPromo() {
        return isSynchroAvailable() || canShowPromo();
    }

    @Override
    public boolean isProfileEnabled() {
        return settings.getParameterBoolean("ProfileAvailable");
    }

    @Override
    public boolean isPrintableCouponsEnabled() {
        return settings.getParameterBoolean("PrintableCouponAvailable");
    }

    @Override
    public boolean isDealsEnabled() {
        return settings.getParameterBoolean("DealsAvailable");
    }

    @Override
    public boolean isWebCouponsEnabled() {
        return settings.getParameterBoolean("WebCouponAvailable");
    }

    @Override
    public boolean isSamplesEnabled() {
        return settings.getParameterBoolean("SamplesAvailable");
    }

    @Override
    public boolean isHelpSectionEnabled() {
        return settings.getParameterBoolean("HelpSectionAvailable");
    }
}
