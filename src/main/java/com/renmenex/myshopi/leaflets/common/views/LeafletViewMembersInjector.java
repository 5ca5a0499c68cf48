/*
 * Dagger members injector that sets a LeafletView's appSettings field from a DataHelper provider,
 * calling get once per injection.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.helpers.DataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LeafletViewMembersInjector implements MembersInjector<LeafletView> {
  private final Provider<DataHelper> provider;

  public LeafletViewMembersInjector(Provider<DataHelper> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<LeafletView> create(Provider<DataHelper> provider) {
    return new LeafletViewMembersInjector(provider);  }

  @Override
  public void injectMembers(LeafletView instance) {
    // A null instance is refused with an explicit message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appSettings = provider.get();  }
}
