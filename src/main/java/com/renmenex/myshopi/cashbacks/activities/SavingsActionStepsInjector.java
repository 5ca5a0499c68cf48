/*
 * Injects three SavingsActionSteps fields from providers fixed at construction: tracker from
 * EventTracker, parameterDao from ParameterDao and userInfo from PersonalInfoDataAccess. Each
 * injectMembers call first refuses a null target, then takes one value from each provider in that
 * order. One injector may serve any number of instances.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavingsActionStepsInjector implements MembersInjector<SavingsActionSteps> {
  private final Provider<EventTracker> serviceProvider;

  private final Provider<ParameterDao> storageProvider;

  private final Provider<PersonalInfoDataAccess> apiProvider;

  public SavingsActionStepsInjector(Provider<EventTracker> serviceProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {  
    // These asserts run only with assertions enabled, so without them a null provider surfaces as
    // a NullPointerException at injection time.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SavingsActionSteps> create(Provider<EventTracker> serviceProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {
    return new SavingsActionStepsInjector(serviceProvider, storageProvider, apiProvider);
  }

  @Override
  public void injectMembers(SavingsActionSteps instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = serviceProvider.get();
    instance.parameterDao = storageProvider.get();
    instance.userInfo = apiProvider.get();
  }
}
