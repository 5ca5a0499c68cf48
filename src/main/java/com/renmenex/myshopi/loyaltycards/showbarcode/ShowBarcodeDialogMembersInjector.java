/*
 * Assigns a ShowBarcodeDialog's presenter field from a provider. DaggerShowBarcodeComponent
 * creates this injector with its cached presenter provider and calls injectMembers from inject.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowBarcodeDialogMembersInjector
    implements MembersInjector<ShowBarcodeDialog> {
  private final Provider<Presenter> presenterProvider;

  public ShowBarcodeDialogMembersInjector(Provider<Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowBarcodeDialog> create(
      Provider<Presenter> presenterProvider) {
    return new ShowBarcodeDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowBarcodeDialog instance) {
    // A null dialog fails before the provider is ever asked, so no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider; with the component's cached provider, the result is always the
    // same presenter.
    instance.presenter = presenterProvider.get();
  }
}
