/*
 * Sends a "Leaflet", "Start" event to the injected EventTracker each time trackOpen runs, as
 * LeafletsMainActivity calls it in onCreate.
 */
package com.renmenex.myshopi.leaflets.leafletsmain;

import com.renmenex.myshopi.analytics.EventTracker;

public class LeafletsPresenter implements LeafletsMainContract.Presenter {
    private final LeafletsMainContract.View view;
    private final EventTracker tracker;

    public LeafletsPresenter(LeafletsMainContract.View view, EventTracker tracker) {
        this.view = view;
        this.tracker = tracker;
    }

    @Override
    public void trackOpen() {
        this.tracker.trackEvent("Leaflet", "Start");
    }


}
