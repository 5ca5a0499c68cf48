// A stand-in for the Ezeeworld B4S beacon SDK (com.ezeeworld.b4s.android.sdk.notifications.NotificationService), which no registry serves here.
// The names are descriptive names given from the call site. It keeps how a beacon notification opens the app.
package com.ezeeworld.b4s.android.sdk.notifications;

public final class NotificationService {

    private static volatile LaunchMode launchMode;

    private NotificationService() {
    }

    /** How a tap on a beacon notification opens the app. */
    public enum LaunchMode {
        LaunchActivityClearTask
    }

    public static void setLaunchMode(LaunchMode mode) {
        launchMode = mode;
    }
}
