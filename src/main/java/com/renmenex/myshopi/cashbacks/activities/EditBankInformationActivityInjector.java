/*
 * Fills three EditBankInformationActivity fields from providers set at construction. The pairing
 * is by type and the names disagree: personalInfos receives the AppPreferences, appConfig the
 * ParameterDao and preferences the PersonalInfoDataAccess. Read the field types, not their names,
 * before changing either side.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditBankInformationActivityInjector implements MembersInjector<EditBankInformationActivity> {
  private final Provider<AppPreferences> networkProvider;

  private final Provider<ParameterDao> storageProvider;

  private final Provider<PersonalInfoDataAccess> apiProvider;

  public EditBankInformationActivityInjector(Provider<AppPreferences> networkProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {  
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<EditBankInformationActivity> create(Provider<AppPreferences> networkProvider, Provider<ParameterDao> storageProvider, Provider<PersonalInfoDataAccess> apiProvider) {
    return new EditBankInformationActivityInjector(networkProvider, storageProvider, apiProvider);
  }

  @Override
  public void injectMembers(EditBankInformationActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked for a
    // value, so a failed call never touches a provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.personalInfos = networkProvider.get();
    instance.appConfig = storageProvider.get();
    instance.preferences = apiProvider.get();
  }
}
