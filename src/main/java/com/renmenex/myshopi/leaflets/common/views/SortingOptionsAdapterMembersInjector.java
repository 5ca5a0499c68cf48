/*
 * Sets the helper field that SortingOptionsAdapter reads when it decides whether to hide the
 * distance option, calling get on the DataHelper provider on each injection.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.helpers.DataHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SortingOptionsAdapterMembersInjector implements MembersInjector<SortingOptionsAdapter> {
  private final Provider<DataHelper> provider;

  public SortingOptionsAdapterMembersInjector(Provider<DataHelper> provider) {
    // The assert checks only when assertions are enabled; the static create factory builds the
    // same injector.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SortingOptionsAdapter> create(Provider<DataHelper> provider) {
    return new SortingOptionsAdapterMembersInjector(provider);  }

  @Override
  public void injectMembers(SortingOptionsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.helper = provider.get();  }
}
