/*
 * Dependency-injection factory that builds a new LoyaltyCardDao on each get call. It takes fresh
 * StorIOSQLite and AppPreferences values from its two providers every time.
 */
package com.renmenex.myshopi.database.dao;

import com.renmenex.myshopi.preferences.AppPreferences;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoyaltyCardDaoFactory implements Factory<LoyaltyCardDao> {
  private final Provider<StorIOSQLite> storIOProvider;
  private final Provider<AppPreferences> settingsProvider;

  public LoyaltyCardDaoFactory(Provider<StorIOSQLite> storIOProvider, Provider<AppPreferences> settingsProvider) {
    // Null checks run only when Java assertions are enabled.
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LoyaltyCardDao get() {
    return new LoyaltyCardDao(storIOProvider.get(), settingsProvider.get());
  }

  public static Factory<LoyaltyCardDao> create(Provider<StorIOSQLite> storIOProvider, Provider<AppPreferences> settingsProvider) {
    return new LoyaltyCardDaoFactory(storIOProvider, settingsProvider);
  }
}
