package com.renmenex.myshopi.helpers.network;

import com.renmenex.myshopi.utils.App;

/**
 * Static connectivity check for code that holds no NetworkChecker: asks the application's one.
 */
public class Connectivity {

    private Connectivity() {
    }

    /** See NetworkChecker.isOnline(). */
    public static boolean isOnline() {
        return new NetworkChecker(App.getInstance()).isOnline();
    }
}
