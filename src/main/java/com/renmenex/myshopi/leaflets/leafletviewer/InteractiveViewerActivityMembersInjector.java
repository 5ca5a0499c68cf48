/*
 * Fills the single injectable field of an InteractiveViewerActivity with Dagger. The constructor
 * or create captures one EventTracker provider. Each injectMembers call then asks that provider
 * for a value and assigns it to the activity's eventTracker field.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

import com.renmenex.myshopi.analytics.EventTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InteractiveViewerActivityMembersInjector implements MembersInjector<InteractiveViewerActivity> {
  private final Provider<EventTracker> eventTrackerProvider;

  public InteractiveViewerActivityMembersInjector(Provider<EventTracker> eventTrackerProvider) {
    // This check runs only when Java assertions are enabled. Otherwise a null provider is stored
    // and only fails later, at get.
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<InteractiveViewerActivity> create(Provider<EventTracker> eventTrackerProvider) {
    return new InteractiveViewerActivityMembersInjector(eventTrackerProvider);
  }

  @Override
  public void injectMembers(InteractiveViewerActivity instance) {
    // A null target is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventTracker = this.eventTrackerProvider.get();
  }
}
