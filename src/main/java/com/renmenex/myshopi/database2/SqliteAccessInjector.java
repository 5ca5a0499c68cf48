/*
 * Dagger members injector that sets the package-private storIO field of a SqliteAccess from a
 * StorIOSQLite provider; SqliteAccess calls it through the app component in both constructors. The
 * static create method wraps a provider in a new injector.
 */
package com.renmenex.myshopi.database2;

import dagger.MembersInjector;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import javax.inject.Provider;

public final class SqliteAccessInjector implements MembersInjector<SqliteAccess> {
  private final Provider<StorIOSQLite> storIOProvider;

  public SqliteAccessInjector(Provider<StorIOSQLite> storIOProvider) {  
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  public static MembersInjector<SqliteAccess> create(Provider<StorIOSQLite> storIOProvider) {  
      return new SqliteAccessInjector(storIOProvider);
  }

  @Override
  public void injectMembers(SqliteAccess instance) {  
    // A null target throws NullPointerException at once, with a clear message, before the provider
    // is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storIO = storIOProvider.get();
  }

}
