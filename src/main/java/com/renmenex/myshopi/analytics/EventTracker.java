package com.renmenex.myshopi.analytics;

/**
 * Sink for the app's usage events: a category (the screen or feature), an action and an optional
 * label.
 */
public interface EventTracker {

    void trackEvent(String category, String action);

    void trackEvent(String category, String action, String label);

}
