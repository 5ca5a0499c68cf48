/*
 * Dagger members injector that fills Tutorial's three package-visible dependency fields from
 * providers. Tutorial.onCreate triggers it through the app component before any of those fields is
 * read.
 */
package com.renmenex.myshopi.sync.activities;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class TutorialMembersInjector implements MembersInjector<Tutorial> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<ParameterDao> legalTextsProvider;

  private final Provider<PersonalInfoDataAccess> accountInfoProvider;

  public TutorialMembersInjector(Provider<AppPreferences> preferencesProvider, Provider<ParameterDao> legalTextsProvider, Provider<PersonalInfoDataAccess> accountInfoProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException when its get is called.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert legalTextsProvider != null;
    this.legalTextsProvider = legalTextsProvider;
    assert accountInfoProvider != null;
    this.accountInfoProvider = accountInfoProvider;
  }

  public static MembersInjector<Tutorial> create(Provider<AppPreferences> preferencesProvider, Provider<ParameterDao> legalTextsProvider, Provider<PersonalInfoDataAccess> accountInfoProvider) {  
      return new TutorialMembersInjector(preferencesProvider, legalTextsProvider, accountInfoProvider);
  }

  @Override
  public void injectMembers(Tutorial instance) {  
    // A null target is rejected with an explicit message rather than failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so whether instances are shared depends on that
    // provider's scoping.
    instance.preferences = preferencesProvider.get();
    instance.legalTexts = legalTextsProvider.get();
    instance.accountInfo = accountInfoProvider.get();
  }
}
