/*
 * Dagger members injector for ZipSelectActivity. It fills the activity's zip code gateway field
 * from a provider. It is created once with that provider, and injectMembers fetches a value from
 * the provider each time it runs.
 */
package com.renmenex.myshopi.account.zipselect;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renmenex.myshopi.account.common.ZipCodeGateway;

public final class ZipSelectActivity_MembersInjector implements MembersInjector<ZipSelectActivity> {
  private final Provider<ZipCodeGateway> zipCodeRepositoryProvider;

  public ZipSelectActivity_MembersInjector(Provider<ZipCodeGateway> zipCodeRepositoryProvider) {
    // A Java assert only runs when assertions are enabled, so a null provider may otherwise
    // surface later in injectMembers.
    assert zipCodeRepositoryProvider != null;
    this.zipCodeRepositoryProvider = zipCodeRepositoryProvider;
  }

  public static MembersInjector<ZipSelectActivity> create(
      Provider<ZipCodeGateway> zipCodeRepositoryProvider) {
    return new ZipSelectActivity_MembersInjector(zipCodeRepositoryProvider);
  }

  @Override
  public void injectMembers(ZipSelectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-visible field directly, which is why the field cannot be private.
    instance.zipCodeRepository = zipCodeRepositoryProvider.get();
  }
}
