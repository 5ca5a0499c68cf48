package com.renmenex.myshopi.database.dao2;

import a.a.b_2;

import com.renmenex.myshopi.preferences.AppPreferences;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import javax.a.a_2;

public final class PersonalInfoDataAccessFactory implements b_2<PersonalInfoDataAccess> {
  private final a_2<StorIOSQLite> storIOProvider;

  private final a_2<AppPreferences> settingsProvider;

  public PersonalInfoDataAccessFactory(a_2<StorIOSQLite> storIOProvider,
      a_2<AppPreferences> settingsProvider) {  
    assert storIOProvider != null;
    this.storIOProvider = storIOProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PersonalInfoDataAccess b() {  
    return providePersonalInfoDataAccess();
  }

  public PersonalInfoDataAccess providePersonalInfoDataAccess() {  
    return new PersonalInfoDataAccess(storIOProvider.b(), settingsProvider.b());
  }

  public static b_2<PersonalInfoDataAccess> create(a_2<StorIOSQLite> storIOProvider,
      a_2<AppPreferences> settingsProvider) {  
      return new PersonalInfoDataAccessFactory(storIOProvider, settingsProvider);
  }

}
