package com.renmenex.myshopi.database.dao2;

import a.a.b_2;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import javax.a.a_2;

public final class HistoryDataAccessFactory implements b_2<HistoryDataAccess> {
  private final a_2<StorIOSQLite> storIOProvider;

  public HistoryDataAccessFactory(a_2<StorIOSQLite> storIOProvider) {  
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  @Override
  public HistoryDataAccess b() {  
    return provideHistoryDataAccess();
  }

  public HistoryDataAccess provideHistoryDataAccess() {  
    return new HistoryDataAccess(storIOProvider.b());
  }

  public static b_2<HistoryDataAccess> create(a_2<StorIOSQLite> storIOProvider) {  
      return new HistoryDataAccessFactory(storIOProvider);
  }

}
