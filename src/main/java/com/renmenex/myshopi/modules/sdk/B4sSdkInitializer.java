package com.renmenex.myshopi.modules.sdk;

import android.app.Application;
import android.support.v4.content.ContextCompat;

import com.renmenex.moncaddy.R;
import com.ezeeworld.b4s.android.sdk.e_2;
import com.ezeeworld.b4s.android.sdk.monitor.MonitoringManager;
import com.ezeeworld.b4s.android.sdk.notifications.NotificationService;

/**
 * Only stores the Application. All SDK setup happens in initialize, none in the constructor.
 */
public class B4sSdkInitializer implements SdkInitializer {

    private Application application;

    public B4sSdkInitializer(Application application) {
        this.application = application;
    }

    @Override
    public void initialize() {
        e_2 settings = e_2.a(application, application.getString(R.string.b4s_app_key));
        settings.c(false);
        settings.b(true);
        settings.a(true);
        settings.b(R.drawable.ic_notification);
        // ContextCompat resolves the color on every API level, including those without
        // getColor(int).
        settings.a(ContextCompat.getColor(application, R.color.color_primary));
        settings.e(true);
        settings.d(true);

        MonitoringManager.a(application);

        NotificationService.a(NotificationService.a_2.LaunchActivityClearTask);
    }
}
