/*
 * Fills the selection activity's presenter field during injection. injectMembers throws a
 * NullPointerException for a null activity and otherwise stores one presenter taken from the
 * provider.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoyaltyCardSelectionActivityMembersInjector
    implements MembersInjector<LoyaltyCardSelectionActivity> {
  private final Provider<LoyaltyCardSelectionPresenter> presenterProvider;

  public LoyaltyCardSelectionActivityMembersInjector(
      Provider<LoyaltyCardSelectionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoyaltyCardSelectionActivity> create(
      Provider<LoyaltyCardSelectionPresenter> presenterProvider) {
    return new LoyaltyCardSelectionActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardSelectionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private so this injector, which is in the same package, can assign it
    // directly. Each call asks the provider anew.
    instance.presenter = presenterProvider.get();
  }
}
