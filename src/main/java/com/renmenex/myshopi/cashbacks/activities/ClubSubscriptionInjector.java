/*
 * Sets four Club_Subscription fields, one per provider: analytics from EventTracker, partnerHelper
 * from AppCallbacks, configuration from ParameterDao and userData from PersonalInfoDataAccess. The
 * field and provider names do not line up; only the types decide which provider feeds which field.
 * Each injectMembers call pulls one value from each provider in that order, and a null target
 * throws before any provider is touched.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClubSubscriptionInjector implements MembersInjector<Club_Subscription> {
  private final Provider<EventTracker> serviceProvider;

  private final Provider<AppCallbacks> configProvider;

  private final Provider<ParameterDao> storageProvider;

  private final Provider<PersonalInfoDataAccess> apiProvider;

  public ClubSubscriptionInjector(Provider<EventTracker> serviceProvider, Provider<AppCallbacks> configProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {  
    // These asserts check nothing unless assertions are enabled; without them a null provider is
    // stored as is and the failure moves to the first injectMembers call.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<Club_Subscription> create(Provider<EventTracker> serviceProvider, Provider<AppCallbacks> configProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {
    return new ClubSubscriptionInjector(serviceProvider, configProvider, storageProvider, apiProvider);
  }

  @Override
  public void injectMembers(Club_Subscription instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = serviceProvider.get();
    instance.partnerHelper = configProvider.get();
    instance.configuration = storageProvider.get();
    instance.userData = apiProvider.get();
  }
}
