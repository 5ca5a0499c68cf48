/*
 * Fills three fields of a CashbackDetails object from providers held since construction: tracker
 * gets the EventTracker, appConfig the AppCallbacks and logger the AzureLogger. Each injectMembers
 * call asks every provider once for a value, so one injector can serve many instances.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.analytics.azure.AzureLogger;
import com.renmenex.myshopi.callbacks2.AppCallbacks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashbackDetailsInjector implements MembersInjector<CashbackDetails> {
  private final Provider<EventTracker> serviceProvider;

  private final Provider<AppCallbacks> configProvider;

  private final Provider<AzureLogger> rewardProvider;

  public CashbackDetailsInjector(Provider<EventTracker> serviceProvider, Provider<AppCallbacks> configProvider, Provider<AzureLogger> rewardProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is kept
    // as is and fails with a NullPointerException at the first injection.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert rewardProvider != null;
    this.rewardProvider = rewardProvider;
  }

  public static MembersInjector<CashbackDetails> create(Provider<EventTracker> serviceProvider, Provider<AppCallbacks> configProvider, Provider<AzureLogger> rewardProvider) {
    return new CashbackDetailsInjector(serviceProvider, configProvider, rewardProvider);
  }

  @Override
  public void injectMembers(CashbackDetails instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = serviceProvider.get();
    instance.appConfig = configProvider.get();
    instance.logger = rewardProvider.get();
  }
}
