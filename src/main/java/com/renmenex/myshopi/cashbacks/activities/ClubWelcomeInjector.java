/*
 * Injects a single field: clubService on Club_Welcome receives the CashbackCache provider's value.
 * The provider is set once at construction, and each injectMembers call asks it once for a value,
 * throwing first on a null target.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.cashbacks.cache.CashbackCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClubWelcomeInjector implements MembersInjector<Club_Welcome> {
  private final Provider<CashbackCache> bannerProvider;

  public ClubWelcomeInjector(Provider<CashbackCache> bannerProvider) {  
    assert bannerProvider != null;
    this.bannerProvider = bannerProvider;
  }

  public static MembersInjector<Club_Welcome> create(Provider<CashbackCache> bannerProvider) {
    return new ClubWelcomeInjector(bannerProvider);
  }

  @Override
  public void injectMembers(Club_Welcome instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.clubService = bannerProvider.get();
  }
}
