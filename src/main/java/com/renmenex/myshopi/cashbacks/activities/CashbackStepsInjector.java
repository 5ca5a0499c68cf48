/*
 * Sets three fields on a CashbackSteps object: analyticsTracker from the EventTracker provider,
 * promoSettings from the ParameterDao provider and connectionState from the PersonalInfoDataAccess
 * provider. The types alone decide which field each provider feeds, since the field names do not
 * follow the provider or type names. Each injectMembers call takes one value from each provider,
 * in that order.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashbackStepsInjector implements MembersInjector<CashbackSteps> {
  private final Provider<EventTracker> serviceProvider;

  private final Provider<ParameterDao> storageProvider;

  private final Provider<PersonalInfoDataAccess> apiProvider;

  public CashbackStepsInjector(Provider<EventTracker> serviceProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CashbackSteps> create(Provider<EventTracker> serviceProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {
    return new CashbackStepsInjector(serviceProvider, storageProvider, apiProvider);
  }

  @Override
  public void injectMembers(CashbackSteps instance) {
    // A null target is rejected before any provider is called, so a failed call does no provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsTracker = serviceProvider.get();
    instance.promoSettings = storageProvider.get();
    instance.connectionState = apiProvider.get();
  }
}
