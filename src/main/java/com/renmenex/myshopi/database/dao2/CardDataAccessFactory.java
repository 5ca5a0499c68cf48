/*
 * Dagger factory that builds a new CardDataAccess on each get call and hands it whatever
 * StorIOSQLite the provider returns at that moment. Nothing is cached, so sharing depends on the
 * provider, and the static create method wraps a provider in a new factory.
 */
package com.renmenex.myshopi.database.dao2;

import dagger.internal.Factory;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import javax.inject.Provider;

public final class CardDataAccessFactory implements Factory<CardDataAccess> {
  private final Provider<StorIOSQLite> storIOProvider;

  public CardDataAccessFactory(Provider<StorIOSQLite> storIOProvider) {  
    // Java assertions only run when enabled, so a null provider can pass here and fail later in
    // provideCardDataAccess.
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  @Override
  public CardDataAccess get() {  
    return provideCardDataAccess();
  }

  public CardDataAccess provideCardDataAccess() {  
    return new CardDataAccess(storIOProvider.get());
  }

  public static Factory<CardDataAccess> create(Provider<StorIOSQLite> storIOProvider) {  
      return new CardDataAccessFactory(storIOProvider);
  }

}
