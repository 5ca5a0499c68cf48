/*
 * Fills the analyticsTracker field of a VoiceRecognition_Activity with an EventTracker from the
 * provider given at construction. It rejects a null target before it touches the provider.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import com.renmenex.myshopi.analytics.EventTracker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VoiceRecognitionInjector implements MembersInjector<VoiceRecognition_Activity> {

    private final Provider<EventTracker> analyticsTrackerProvider;

    public VoiceRecognitionInjector(Provider<EventTracker> analyticsTrackerProvider) {
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static MembersInjector<VoiceRecognition_Activity> create(
            Provider<EventTracker> analyticsTrackerProvider) {
        return new VoiceRecognitionInjector(analyticsTrackerProvider);
    }

    @Override
    public void injectMembers(VoiceRecognition_Activity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // One get() per injected activity; the activity reads this tracker once for each category
        // it adds.
        instance.analyticsTracker = analyticsTrackerProvider.get();
    }
}
