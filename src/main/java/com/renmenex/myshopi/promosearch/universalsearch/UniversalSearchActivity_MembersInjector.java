/*
 * Injects the activity's presenter field from a provider, which in this component builds a new
 * presenter on each call.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UniversalSearchActivity_MembersInjector implements MembersInjector<UniversalSearchActivity> {
  private final Provider<UniversalSearchPresenter> presenterProvider;

  public UniversalSearchActivity_MembersInjector(Provider<UniversalSearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UniversalSearchActivity> create(
      Provider<UniversalSearchPresenter> presenterProvider) {
    return new UniversalSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UniversalSearchActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, so the activity must stay in this package.
    instance.presenter = presenterProvider.get();
  }
}
