/*
 * Fills two HowThisWorks fields: tracker with the EventTracker provider's value and appConfig with
 * the ParameterDao provider's value. Each injectMembers call rejects a null target first, then
 * asks both providers once, and the same injector can be reused on many instances.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.ParameterDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowThisWorksInjector implements MembersInjector<HowThisWorks> {
  private final Provider<EventTracker> serviceProvider;

  private final Provider<ParameterDao> storageProvider;

  public HowThisWorksInjector(Provider<EventTracker> serviceProvider, Provider<ParameterDao> storageProvider) {  
    // These checks fire only with assertions enabled; otherwise a null provider fails later, at
    // injection.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<HowThisWorks> create(Provider<EventTracker> serviceProvider, Provider<ParameterDao> storageProvider) {
    return new HowThisWorksInjector(serviceProvider, storageProvider);
  }

  @Override
  public void injectMembers(HowThisWorks instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = serviceProvider.get();
    instance.appConfig = storageProvider.get();
  }
}
