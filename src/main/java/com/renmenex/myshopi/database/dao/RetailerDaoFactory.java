/*
 * Dependency-injection factory that creates a new RetailerDao with a fresh StorIOSQLite from its
 * provider on every get call.
 */
package com.renmenex.myshopi.database.dao;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RetailerDaoFactory implements Factory<RetailerDao> {
  private final Provider<StorIOSQLite> storIOProvider;

  public RetailerDaoFactory(Provider<StorIOSQLite> storIOProvider) {
    // Only checked when Java assertions are enabled.
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  @Override
  public RetailerDao get() {
    return new RetailerDao(storIOProvider.get());
  }

  public static Factory<RetailerDao> create(Provider<StorIOSQLite> storIOProvider) {
    return new RetailerDaoFactory(storIOProvider);
  }
}
