/*
 * Dependency-injection factory that returns a new UnitDao on each get call. Each one is built with
 * the StorIOSQLite supplied by the provider at that moment.
 */
package com.renmenex.myshopi.database.dao;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UnitDaoFactory implements Factory<UnitDao> {
  private final Provider<StorIOSQLite> storIOProvider;

  public UnitDaoFactory(Provider<StorIOSQLite> storIOProvider) {
    // Only checked when assertions are enabled.
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  @Override
  public UnitDao get() {
    return new UnitDao(storIOProvider.get());
  }

  public static Factory<UnitDao> create(Provider<StorIOSQLite> storIOProvider) {
    return new UnitDaoFactory(storIOProvider);
  }
}
