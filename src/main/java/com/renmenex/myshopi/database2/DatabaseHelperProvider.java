package com.renmenex.myshopi.database2;

public final class DatabaseHelperProvider implements a.a.b_2<DatabaseHelper> {
  private final a.b_2<DatabaseHelper> databaseHelperProvider;

  public DatabaseHelperProvider(a.b_2<DatabaseHelper> databaseHelperProvider) {  
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DatabaseHelper b() {  
    return provideDatabaseHelper();
  }

  public DatabaseHelper provideDatabaseHelper() {  
    return a.a.c_2.a(databaseHelperProvider, new DatabaseHelper());
  }

  public static a.a.b_2<DatabaseHelper> create(a.b_2<DatabaseHelper> databaseHelperProvider) {  
      return new DatabaseHelperProvider(databaseHelperProvider);
  }

}
