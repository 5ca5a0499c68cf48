/*
 * Supplies the dependencies of a SavingsActionFinalize through four providers captured once at
 * construction and reused for every injectMembers call. Each call first rejects a null target,
 * then calls get on each provider once in the order tracker, settings, parameterDao, userInfo. If
 * a provider throws, the fields before it stay set and the fields after it stay unset.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills four SavingsActionFinalize fields: tracker (EventTracker), settings (AppPreferences), parameterDao
 * (ParameterDao) and userInfo (PersonalInfoDataAccess). The pairing follows the types, not the
 * provider names.
 */
public final class SavingsActionFinalizeInjector implements MembersInjector<SavingsActionFinalize> {
  private final Provider<EventTracker> serviceProvider;

  private final Provider<AppPreferences> networkProvider;

  private final Provider<ParameterDao> storageProvider;

  private final Provider<PersonalInfoDataAccess> apiProvider;

  public SavingsActionFinalizeInjector(Provider<EventTracker> serviceProvider, Provider<AppPreferences> networkProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {  
    // The asserts act only when Java assertions are enabled; with them off, a null provider is
    // stored and the NullPointerException comes from injectMembers instead.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SavingsActionFinalize> create(Provider<EventTracker> serviceProvider, Provider<AppPreferences> networkProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {
    // create only calls the constructor, so it applies the same null checks and argument order.
    return new SavingsActionFinalizeInjector(serviceProvider, networkProvider, storageProvider, apiProvider);
  }

  @Override
  public void injectMembers(SavingsActionFinalize instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = serviceProvider.get();
    instance.settings = networkProvider.get();
    instance.parameterDao = storageProvider.get();
    instance.userInfo = apiProvider.get();
  }
}
