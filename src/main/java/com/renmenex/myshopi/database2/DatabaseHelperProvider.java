/*
 * Dagger factory that builds a DatabaseHelper with its no-argument constructor on every get call,
 * then runs the given MembersInjector on it and returns that same instance. Each call therefore
 * makes a new helper unless a caller keeps the result.
 */
package com.renmenex.myshopi.database2;

public final class DatabaseHelperProvider implements dagger.internal.Factory<DatabaseHelper> {
  private final dagger.MembersInjector<DatabaseHelper> databaseHelperProvider;

  public DatabaseHelperProvider(dagger.MembersInjector<DatabaseHelper> databaseHelperProvider) {  
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DatabaseHelper get() {  
    return provideDatabaseHelper();
  }

  public DatabaseHelper provideDatabaseHelper() {  
    return dagger.internal.MembersInjectors.injectMembers(databaseHelperProvider, new DatabaseHelper());
  }

  public static dagger.internal.Factory<DatabaseHelper> create(dagger.MembersInjector<DatabaseHelper> databaseHelperProvider) {  
      return new DatabaseHelperProvider(databaseHelperProvider);
  }

}
