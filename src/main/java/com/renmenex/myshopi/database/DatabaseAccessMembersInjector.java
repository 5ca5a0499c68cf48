/*
 * Dependency-injection helper that fills the storIO field of a DatabaseAccess. It takes a fresh
 * value from the provider on every injectMembers call and rejects a null target with a
 * NullPointerException.
 */
package com.renmenex.myshopi.database;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DatabaseAccessMembersInjector implements MembersInjector<DatabaseAccess> {
  private final Provider<StorIOSQLite> storIOProvider;

  public DatabaseAccessMembersInjector(Provider<StorIOSQLite> storIOProvider) {
    // Only checked when Java assertions are enabled.
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  public static MembersInjector<DatabaseAccess> create(Provider<StorIOSQLite> storIOProvider) {
    return new DatabaseAccessMembersInjector(storIOProvider);
  }

  @Override
  public void injectMembers(DatabaseAccess instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storIO = storIOProvider.get();
  }
}
