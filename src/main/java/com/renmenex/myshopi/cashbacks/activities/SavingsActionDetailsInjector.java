/*
 * Fills two SavingsActionDetails fields: shoppingListHelper from the AppCallbacks provider and
 * analytics from the EventTracker provider. The AppCallbacks provider comes first in the
 * constructor and in create, so callers must keep that argument order; the generic types differ,
 * so a swap will not compile.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavingsActionDetailsInjector implements MembersInjector<SavingsActionDetails> {
  private final Provider<AppCallbacks> configProvider;

  private final Provider<EventTracker> serviceProvider;

  public SavingsActionDetailsInjector(Provider<AppCallbacks> configProvider, Provider<EventTracker> serviceProvider) {  
    assert configProvider != null;
    this.configProvider = configProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SavingsActionDetails> create(Provider<AppCallbacks> configProvider, Provider<EventTracker> serviceProvider) {
    return new SavingsActionDetailsInjector(configProvider, serviceProvider);
  }

  @Override
  public void injectMembers(SavingsActionDetails instance) {
    // A null target throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shoppingListHelper = configProvider.get();
    instance.analytics = serviceProvider.get();
  }
}
