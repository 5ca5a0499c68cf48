/*
 * Sets the single analytics field of SavingsActionAdditionalDetails from an EventTracker provider
 * held since construction. A null target throws a NullPointerException before the provider is
 * used, and each call takes one value from the provider.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavingsActionAdditionalDetailsInjector implements MembersInjector<SavingsActionAdditionalDetails> {
  private final Provider<EventTracker> serviceProvider;

  public SavingsActionAdditionalDetailsInjector(Provider<EventTracker> serviceProvider) {  
    // This is checked only when Java assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SavingsActionAdditionalDetails> create(Provider<EventTracker> serviceProvider) {
    return new SavingsActionAdditionalDetailsInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SavingsActionAdditionalDetails instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = serviceProvider.get();
  }
}
