// A stand-in for Google Play services Analytics (com.google.android.gms.analytics.Tracker), which no registry serves here.
// Hits go nowhere: each one is written to the debug log with the tracker's fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public final class Tracker {

    private final Map<String, String> fields = new HashMap<>();
    private boolean autoActivityTracking;

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void setAppName(String appName) {
        fields.put("&an", appName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(fields);
        all.putAll(hit);
        Timber.d("Analytics hit %s", all);
    }
}
