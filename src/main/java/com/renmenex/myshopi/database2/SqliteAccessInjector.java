package com.renmenex.myshopi.database2;

import a.b_2;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import javax.a.a_2;

public final class SqliteAccessInjector implements b_2<SqliteAccess> {
  private final a_2<StorIOSQLite> storIOProvider;

  public SqliteAccessInjector(a_2<StorIOSQLite> storIOProvider) {  
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
  }

  public static b_2<SqliteAccess> create(a_2<StorIOSQLite> storIOProvider) {  
      return new SqliteAccessInjector(storIOProvider);
  }

  @Override
  public void a(SqliteAccess instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storIO = storIOProvider.b();
  }

}
