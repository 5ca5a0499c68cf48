/*
 * Sets the preferences field of an already built Scanner instance from a Provider of
 * AppPreferences, as Dagger does for objects whose constructor it does not call.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScannerMembersInjector implements MembersInjector<Scanner> {
  private final Provider<AppPreferences> settingsProvider;

  public ScannerMembersInjector(Provider<AppPreferences> settingsProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(Scanner instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether several Scanner instances share one
    // AppPreferences depends on how the provider is scoped.
    instance.preferences = settingsProvider.get();
  }

  public static MembersInjector<Scanner> create(Provider<AppPreferences> settingsProvider) {
    return new ScannerMembersInjector(settingsProvider);
  }
}
