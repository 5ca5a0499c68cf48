/*
 * Dependency-injection factory that creates a new ParameterDao with a fresh StorIOSQLite from its
 * provider on every get call.
 */
package com.renmenex.myshopi.database.dao;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParameterDaoFactory implements Factory<ParameterDao> {
  private final Provider<StorIOSQLite> storIOProvider;

  public ParameterDaoFactory(Provider<StorIOSQLite> storIOProvider) {
    // Only checked when Java assertions are enabled.
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  @Override
  public ParameterDao get() {
    return new ParameterDao(storIOProvider.get());
  }

  public static Factory<ParameterDao> create(Provider<StorIOSQLite> storIOProvider) {
    return new ParameterDaoFactory(storIOProvider);
  }
}
