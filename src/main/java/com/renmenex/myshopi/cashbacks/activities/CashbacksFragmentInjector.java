/*
 * Fills four CashbacksFragment fields from providers fixed at construction: analytics takes the
 * EventTracker, cashbackStore the AppCallbacks, userSession the AppPreferences and cashbackManager
 * the CashbackCache. Matching is by type only, so the field names do not describe what they hold.
 * A single injector can fill many fragments, calling each provider once per fragment.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashbacksFragmentInjector implements MembersInjector<CashbacksFragment> {
  private final Provider<EventTracker> serviceProvider;

  private final Provider<AppCallbacks> configProvider;

  private final Provider<AppPreferences> networkProvider;

  private final Provider<CashbackCache> bannerProvider;

  public CashbacksFragmentInjector(Provider<EventTracker> serviceProvider, Provider<AppCallbacks> configProvider, Provider<AppPreferences> networkProvider, Provider<CashbackCache> bannerProvider) {  
    // Assertions are checked only when enabled at run time; with them off a null provider goes
    // unnoticed here and throws a NullPointerException inside injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert bannerProvider != null;
    this.bannerProvider = bannerProvider;
  }

  public static MembersInjector<CashbacksFragment> create(Provider<EventTracker> serviceProvider, Provider<AppCallbacks> configProvider, Provider<AppPreferences> networkProvider, Provider<CashbackCache> bannerProvider) {
    return new CashbacksFragmentInjector(serviceProvider, configProvider, networkProvider, bannerProvider);
  }

  @Override
  public void injectMembers(CashbacksFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = serviceProvider.get();
    instance.cashbackStore = configProvider.get();
    instance.userSession = networkProvider.get();
    instance.cashbackManager = bannerProvider.get();
  }
}
