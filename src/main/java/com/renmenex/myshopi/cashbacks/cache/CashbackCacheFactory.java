/*
 * Supplies CashbackCache instances for dependency injection: each get() takes a Context and a
 * BadgeCounter from the providers and builds a new cache, which loads from SQLite in its
 * constructor. Null providers are rejected only when Java assertions are enabled.
 */
package com.renmenex.myshopi.cashbacks.cache;

import android.content.Context;

import com.renmenex.myshopi.utils.BadgeCounter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CashbackCacheFactory
        implements Factory<CashbackCache> {

  private final Provider<Context> contextProvider;
  private final Provider<BadgeCounter> badgeCounterProvider;

  public CashbackCacheFactory(
          Provider<Context> contextProvider,
          Provider<BadgeCounter> badgeCounterProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert badgeCounterProvider != null;
    this.badgeCounterProvider = badgeCounterProvider;
  }

  /**
   * Builds a fresh instance on each call; nothing here keeps or reuses one.
   */
  public CashbackCache createCashbackCache() {
    return new CashbackCache(contextProvider.get(), badgeCounterProvider.get());
  }

  public static Factory<CashbackCache> create(
          Provider<Context> contextProvider,
          Provider<BadgeCounter> badgeCounterProvider) {
    return new CashbackCacheFactory(contextProvider, badgeCounterProvider);
  }

  @Override
  public CashbackCache get() {
    return createCashbackCache();
  }
}
