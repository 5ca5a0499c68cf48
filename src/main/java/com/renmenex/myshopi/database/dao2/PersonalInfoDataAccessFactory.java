/*
 * Dagger factory for PersonalInfoDataAccess that pulls one StorIOSQLite and one AppPreferences
 * from their providers on each get call and passes both to a new instance. Nothing is cached here,
 * so whether instances share a database or preferences object depends on what the providers
 * return. The static create method is shorthand for the constructor.
 */
package com.renmenex.myshopi.database.dao2;

import dagger.internal.Factory;

import com.renmenex.myshopi.preferences.AppPreferences;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import javax.inject.Provider;

public final class PersonalInfoDataAccessFactory implements Factory<PersonalInfoDataAccess> {
  private final Provider<StorIOSQLite> storIOProvider;

  private final Provider<AppPreferences> settingsProvider;

  public PersonalInfoDataAccessFactory(Provider<StorIOSQLite> storIOProvider,
      Provider<AppPreferences> settingsProvider) {  
    // Both checks run only when assertions are enabled, so without them a null provider is noticed
    // only when get calls it.
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PersonalInfoDataAccess get() {  
    return providePersonalInfoDataAccess();
  }

  public PersonalInfoDataAccess providePersonalInfoDataAccess() {  
    return new PersonalInfoDataAccess(storIOProvider.get(), settingsProvider.get());
  }

  public static Factory<PersonalInfoDataAccess> create(Provider<StorIOSQLite> storIOProvider,
      Provider<AppPreferences> settingsProvider) {  
      return new PersonalInfoDataAccessFactory(storIOProvider, settingsProvider);
  }

}
