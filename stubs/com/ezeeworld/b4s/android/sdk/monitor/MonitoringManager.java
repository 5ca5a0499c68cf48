// A stand-in for the Ezeeworld B4S beacon SDK (com.ezeeworld.b4s.android.sdk.monitor.MonitoringManager), which no registry serves here.
// The method name is a descriptive name given from the call site. No beacons are monitored.
package com.ezeeworld.b4s.android.sdk.monitor;

import android.app.Application;

import timber.log.Timber;

public final class MonitoringManager {

    private MonitoringManager() {
    }

    public static void startMonitoring(Application application) {
        Timber.d("B4S: beacon monitoring is not available in this build");
    }
}
