/*
 * Sets the preferences field of an already built Prices instance from a Provider of
 * AppPreferences, as Dagger does for objects whose constructor it does not call.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PricesMembersInjector implements MembersInjector<Prices> {
  private final Provider<AppPreferences> settingsProvider;

  public PricesMembersInjector(Provider<AppPreferences> settingsProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(Prices instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether several Prices instances share one
    // AppPreferences depends on how the provider is scoped.
    instance.preferences = settingsProvider.get();
  }

  public static MembersInjector<Prices> create(Provider<AppPreferences> settingsProvider) {
    return new PricesMembersInjector(settingsProvider);
  }
}
