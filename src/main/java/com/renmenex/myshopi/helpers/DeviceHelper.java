package com.renmenex.myshopi.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.speech.RecognizerIntent;

/**
 * Static checks of what the device is: its screen size class, whether it can recognize speech and
 * the state of its external storage.
 */
public class DeviceHelper {

    private DeviceHelper() {
    }

    private static int screenSize(Resources resources) {
        return resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /** Large and extra-large screens count as tablets. */
    public static boolean isTablet(Resources resources) {
        return screenSize(resources) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Large phones and tablets, as the isLargePhoneOrTable resource tells for the configuration. */
    public static boolean isLargeScreen(Resources resources) {
        return resources.getBoolean(com.renmenex.moncaddy.R.bool.isLargePhoneOrTable) || isTablet(resources);
    }

    /** Two pages side by side, as the leaflet viewer pairs them: a tablet, whichever way it is held. */
    public static boolean isTwoPageLayout(Resources resources) {
        return isTablet(resources);
    }

    /** Screens smaller than normal are not supported. */
    public static boolean isUnsupportedDevice(Resources resources) {
        return screenSize(resources) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean canRecognizeSpeech(Context context) {
        return !context.getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)
                .isEmpty();
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
