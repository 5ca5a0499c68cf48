/*
 * Dagger members injector that create() builds around a single EventTracker provider, which then
 * serves every later injectMembers call.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CashbackAdditionalDetails.analytics from the EventTracker provider, calling get() afresh on
 * every injectMembers call.
 */
public final class CashbackAdditionalDetailsInjector implements MembersInjector<CashbackAdditionalDetails> {
  private final Provider<EventTracker> serviceProvider;

  public CashbackAdditionalDetailsInjector(Provider<EventTracker> serviceProvider) {
    // The assert only runs when assertions are enabled, so a null provider would otherwise show up
    // later as a NullPointerException inside injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CashbackAdditionalDetails> create(Provider<EventTracker> serviceProvider) {
    return new CashbackAdditionalDetailsInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CashbackAdditionalDetails instance) {
    // A null instance is refused before provider.get() is called, so no tracker is obtained for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = serviceProvider.get();
  }
}
