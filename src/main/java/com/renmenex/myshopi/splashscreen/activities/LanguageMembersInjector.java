/*
 * Fills the settings field of Language from an AppPreferences provider by assigning the
 * package-private field directly; injecting into a null activity throws NullPointerException.
 */
package com.renmenex.myshopi.splashscreen.activities;

import dagger.MembersInjector;
import com.renmenex.myshopi.preferences.AppPreferences;
import javax.inject.Provider;

public final class LanguageMembersInjector implements MembersInjector<Language> {
  private final Provider<AppPreferences> settingsProvider;

  public LanguageMembersInjector(Provider<AppPreferences> settingsProvider) {  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<Language> create(Provider<AppPreferences> settingsProvider) {  
      return new LanguageMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(Language instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share one AppPreferences depends
    // on how the provider is scoped.
    instance.settings = settingsProvider.get();
  }
}
