package com.renmenex.myshopi.database.dao2;

import a.a.b_2;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import javax.a.a_2;

public final class CardDataAccessFactory implements b_2<CardDataAccess> {
  private final a_2<StorIOSQLite> storIOProvider;

  public CardDataAccessFactory(a_2<StorIOSQLite> storIOProvider) {  
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  @Override
  public CardDataAccess b() {  
    return provideCardDataAccess();
  }

  public CardDataAccess provideCardDataAccess() {  
    return new CardDataAccess(storIOProvider.b());
  }

  public static b_2<CardDataAccess> create(a_2<StorIOSQLite> storIOProvider) {  
      return new CardDataAccessFactory(storIOProvider);
  }

}
