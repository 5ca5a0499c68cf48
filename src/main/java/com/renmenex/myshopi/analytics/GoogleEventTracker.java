package com.renmenex.myshopi.analytics;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends each event to Google Analytics through the given tracker, named after the app, with the
 * user's zone as custom dimension 1 so events can be told apart per country.
 */
public class GoogleEventTracker implements EventTracker {

    private static final int ZONE_DIMENSION = 1;

    private final Tracker tracker;
    private final AppPreferences settings;

    public GoogleEventTracker(Tracker tracker, AppPreferences settings, String appName, ParameterDao config) {
        this.tracker = tracker;
        this.settings = settings;
        tracker.setAppName(appName);
    }

    @Override
    public void trackEvent(String category, String action) {
        send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action));
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label));
    }

    /**
     * The zone is read at send time, so a zone chosen later in the session is reported from then on.
     */
    private void send(HitBuilders.EventBuilder event) {
        tracker.send(event
                .setCustomDimension(ZONE_DIMENSION, String.valueOf(settings.getZoneId()))
                .build());
    }
}
