package com.renmenex.myshopi.account.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;

/**
 * Fills ProfileActivity's package-visible fields accountService and userStorage.
 */
public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<AccountService> accountServiceProvider;
  private final Provider<PersonalInfoDataAccess> userStorageProvider;

  public ProfileActivityMembersInjector(
      Provider<AccountService> accountServiceProvider,
      Provider<PersonalInfoDataAccess> userStorageProvider) {
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<AccountService> accountServiceProvider,
      Provider<PersonalInfoDataAccess> userStorageProvider) {
    return new ProfileActivityMembersInjector(accountServiceProvider, userStorageProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
    instance.userStorage = userStorageProvider.get();
  }
}
