package com.renmenex.myshopi.analytics;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.utils.App;
import com.appsflyer.AppsFlyerLib;

/**
 * Starts AppsFlyer install and launch attribution for the app, with the app's AppsFlyer dev key.
 */
public final class AppsFlyerInitializer {

    private AppsFlyerInitializer() {
    }

    public static void initAppsFlyer(App app) {
        AppsFlyerLib.getInstance().startTracking(app, app.getString(R.string.appsflyer_dev_key));
    }
}
