/*
 * Dagger members injector for a description screen. On each call it takes one value from each of
 * its two providers and writes them into the screen's analytics and clubRepository fields.
 */
package com.renmenex.myshopi.cashbacks.partners;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;

public final class NestleDescription2_MembersInjector implements MembersInjector<Nestle_Description2> {
  /**
   * Supplies the EventTracker written to analytics.
   */
  private final Provider<EventTracker> accountProvider;

  /**
   * Supplies the CashbackCache written to clubRepository.
   */
  private final Provider<CashbackCache> cashbackProvider;

  public NestleDescription2_MembersInjector(Provider<EventTracker> accountProvider, Provider<CashbackCache> cashbackProvider) {    
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert cashbackProvider != null;
    this.cashbackProvider = cashbackProvider;
  }

  public static MembersInjector<Nestle_Description2> create(Provider<EventTracker> accountProvider, Provider<CashbackCache> cashbackProvider) {
    return new NestleDescription2_MembersInjector(accountProvider, cashbackProvider);
  }

  @Override
  public void injectMembers(Nestle_Description2 instance) {  
    // A null target throws before either provider is asked, so no get() happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = accountProvider.get();
    instance.clubRepository = cashbackProvider.get();
  }
 
}
