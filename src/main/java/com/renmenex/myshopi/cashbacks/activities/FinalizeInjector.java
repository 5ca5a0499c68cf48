/*
 * Assigns four Finalize fields from providers fixed at construction: tracker gets the
 * EventTracker, preferences the AppPreferences, appConfig the ParameterDao and userData the
 * PersonalInfoDataAccess. Provider names such as networkProvider or apiProvider say nothing about
 * their contents; the type parameters decide. Each injectMembers call asks every provider once, in
 * that order.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinalizeInjector implements MembersInjector<Finalize> {
  private final Provider<EventTracker> serviceProvider;

  private final Provider<AppPreferences> networkProvider;

  private final Provider<ParameterDao> storageProvider;

  private final Provider<PersonalInfoDataAccess> apiProvider;

  public FinalizeInjector(Provider<EventTracker> serviceProvider, Provider<AppPreferences> networkProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {  
    // Java asserts are skipped unless assertions are turned on; then a null provider passes here
    // and only throws when injectMembers calls get on it.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<Finalize> create(Provider<EventTracker> serviceProvider, Provider<AppPreferences> networkProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {
    return new FinalizeInjector(serviceProvider, networkProvider, storageProvider, apiProvider);
  }

  @Override
  public void injectMembers(Finalize instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = serviceProvider.get();
    instance.preferences = networkProvider.get();
    instance.appConfig = storageProvider.get();
    instance.userData = apiProvider.get();
  }
}
