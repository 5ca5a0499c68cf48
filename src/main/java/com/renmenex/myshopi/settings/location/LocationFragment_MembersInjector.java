/*
 * Fills a LocationFragment's preferences and presenter fields from two providers, asking each
 * provider once per injectMembers call. It writes package-private fields directly, so it must sit
 * in the fragment's package.
 */
package com.renmenex.myshopi.settings.location;

import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<LocationContract.Presenter> presenterProvider;

  public LocationFragment_MembersInjector(
      Provider<AppPreferences> preferencesProvider,
      Provider<LocationContract.Presenter> presenterProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<AppPreferences> preferencesProvider,
      Provider<LocationContract.Presenter> presenterProvider) {
    return new LocationFragment_MembersInjector(preferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
    // Each call takes a new get(), so injecting the same fragment twice replaces its presenter
    // with a second instance from this component's presenter factory.
    instance.presenter = presenterProvider.get();
  }
}
