// A stand-in for the Ezeeworld B4S beacon SDK's settings (com.ezeeworld.b4s.android.sdk), which no registry serves here.
// The app only calls shrunk names on the SDK; these are descriptive names given from the call site.
// It keeps the settings it is given; there is no beacon scanning behind it.
package com.ezeeworld.b4s.android.sdk;

import android.app.Application;

public final class B4SSettings {

    private final Application application;
    private final String appId;
    private boolean logEnabled;
    private boolean notificationSoundEnabled;
    private boolean notificationVibrationEnabled;
    private int notificationSmallIcon;
    private int notificationColor;
    private boolean backgroundScanEnabled;
    private boolean geofencingEnabled;

    private B4SSettings(Application application, String appId) {
        this.application = application;
        this.appId = appId;
    }

    public static B4SSettings init(Application application, String appId) {
        return new B4SSettings(application, appId);
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setNotificationSoundEnabled(boolean enabled) {
        notificationSoundEnabled = enabled;
    }

    public void setNotificationVibrationEnabled(boolean enabled) {
        notificationVibrationEnabled = enabled;
    }

    public void setNotificationSmallIcon(int drawableRes) {
        notificationSmallIcon = drawableRes;
    }

    public void setNotificationColor(int color) {
        notificationColor = color;
    }

    public void setBackgroundScanEnabled(boolean enabled) {
        backgroundScanEnabled = enabled;
    }

    public void setGeofencingEnabled(boolean enabled) {
        geofencingEnabled = enabled;
    }
}
