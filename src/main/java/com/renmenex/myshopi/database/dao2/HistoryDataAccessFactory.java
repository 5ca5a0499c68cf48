/*
 * Dagger factory that creates a new HistoryDataAccess on every get call from the StorIOSQLite its
 * provider returns at that moment. It keeps no instance of its own, and the static create method
 * wraps a provider in a new factory.
 */
package com.renmenex.myshopi.database.dao2;

import dagger.internal.Factory;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import javax.inject.Provider;

public final class HistoryDataAccessFactory implements Factory<HistoryDataAccess> {
  private final Provider<StorIOSQLite> storIOProvider;

  public HistoryDataAccessFactory(Provider<StorIOSQLite> storIOProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails later, at
    // the first get call.
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  @Override
  public HistoryDataAccess get() {  
    return provideHistoryDataAccess();
  }

  public HistoryDataAccess provideHistoryDataAccess() {  
    return new HistoryDataAccess(storIOProvider.get());
  }

  public static Factory<HistoryDataAccess> create(Provider<StorIOSQLite> storIOProvider) {  
      return new HistoryDataAccessFactory(storIOProvider);
  }

}
