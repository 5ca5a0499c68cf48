/*
 * Fills ViewerActivity's dependencies with Dagger from four providers: EventTracker,
 * AppPreferences, RetailerDao and ParameterDao. The constructor or create only stores the
 * providers. Each injectMembers call asks every provider for a value once and assigns it to the
 * activity's eventTracker, preferences, retailerDao and parameterDao fields in that order. A null
 * activity throws NullPointerException before any provider is queried.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao.RetailerDao;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewerActivityMembersInjector implements MembersInjector<ViewerActivity> {
  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<RetailerDao> retailerDaoProvider;

  private final Provider<ParameterDao> parameterDaoProvider;

  public ViewerActivityMembersInjector(
      Provider<EventTracker> eventTrackerProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<RetailerDao> retailerDaoProvider,
      Provider<ParameterDao> parameterDaoProvider) {
    // These asserts are checked only when Java assertions are enabled. Without them, a null
    // provider is kept and fails later, when injectMembers calls its get.
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert retailerDaoProvider != null;
    this.retailerDaoProvider = retailerDaoProvider;
    assert parameterDaoProvider != null;
    this.parameterDaoProvider = parameterDaoProvider;
  }

  public static MembersInjector<ViewerActivity> create(
      Provider<EventTracker> eventTrackerProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<RetailerDao> retailerDaoProvider,
      Provider<ParameterDao> parameterDaoProvider) {
    return new ViewerActivityMembersInjector(eventTrackerProvider, preferencesProvider, retailerDaoProvider, parameterDaoProvider);
  }

  @Override
  public void injectMembers(ViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventTracker = this.eventTrackerProvider.get();
    instance.preferences = this.preferencesProvider.get();
    instance.retailerDao = this.retailerDaoProvider.get();
    instance.parameterDao = this.parameterDaoProvider.get();
  }
}
