package com.renmenex.myshopi.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Static identity of the device and of the installed app, as sent to the web services.
 */
public class DeviceHelper2 {

    private DeviceHelper2() {
    }

    /** Manufacturer and model, e.g. "samsung SM-G930F"; the model alone when it already names the maker. */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The version name of the installed app, or "" when the package manager cannot tell it. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's unique id (Settings.Secure.ANDROID_ID). */
    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** "android/OS version/device name/app version", for request headers. */
    public static String getDeviceInfo(Context context) {
        return "android/" + getOsVersion() + "/" + getDeviceName() + "/" + getAppVersion(context);
    }
}
