/*
 * Sets up the B4S SDK for the application: it initialises settings with the app key from string
 * resources, configures notifications, background scanning and geofencing, and then starts
 * monitoring. initialize needs a live Application and applies the settings, starts monitoring and
 * sets the notification launch mode, in that order.
 */
package com.renmenex.myshopi.modules.sdk;

import android.app.Application;
import android.support.v4.content.ContextCompat;

import com.renmenex.moncaddy.R;
import com.ezeeworld.b4s.android.sdk.B4SSettings;
import com.ezeeworld.b4s.android.sdk.monitor.MonitoringManager;
import com.ezeeworld.b4s.android.sdk.notifications.NotificationService;

public class B4sSdkInitializer implements SdkInitializer {

    private Application application;

    public B4sSdkInitializer(Application application) {
        this.application = application;
    }

    @Override
    public void initialize() {
        B4SSettings settings = B4SSettings.init(application, application.getString(R.string.b4s_app_key));
        settings.setLogEnabled(false);
        settings.setNotificationSoundEnabled(true);
        settings.setNotificationVibrationEnabled(true);
        settings.setNotificationSmallIcon(R.drawable.ic_notification);
        // ContextCompat resolves the colour resource in a way that also works on older API levels.
        settings.setNotificationColor(ContextCompat.getColor(application, R.color.color_primary));
        settings.setBackgroundScanEnabled(true);
        settings.setGeofencingEnabled(true);

        MonitoringManager.startMonitoring(application);

        NotificationService.setLaunchMode(NotificationService.LaunchMode.LaunchActivityClearTask);
    }
}
