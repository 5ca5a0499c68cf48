// A stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which no registry serves here.
// Nothing is reported to a server: log lines go to the device log only.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
