package com.renmenex.myshopi.account.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;

/**
 * Fills ProfileEditActivity's package-visible fields settings, configuration and userData.
 */
public final class ProfileEditActivityMembersInjector implements MembersInjector<ProfileEditActivity> {
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<ParameterDao> configurationProvider;
  private final Provider<PersonalInfoDataAccess> userDataProvider;

  public ProfileEditActivityMembersInjector(
      Provider<AppPreferences> settingsProvider,
      Provider<ParameterDao> configurationProvider,
      Provider<PersonalInfoDataAccess> userDataProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<ProfileEditActivity> create(
      Provider<AppPreferences> settingsProvider,
      Provider<ParameterDao> configurationProvider,
      Provider<PersonalInfoDataAccess> userDataProvider) {
    return new ProfileEditActivityMembersInjector(
        settingsProvider, configurationProvider, userDataProvider);
  }

  @Override
  public void injectMembers(ProfileEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.configuration = configurationProvider.get();
    instance.userData = userDataProvider.get();
  }
}
