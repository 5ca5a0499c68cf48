/*
 * Dagger members injector that sets the activity's presenter field from the presenter provider.
 * EditLoyaltyCardComponentImpl creates it through create and calls injectMembers from
 * injectActivity.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditLoyaltyCardActivityInjector implements MembersInjector<EditLoyaltyCardActivity> {
  private final Provider<EditLoyaltyCardPresenterImpl> presenterProvider;

  public EditLoyaltyCardActivityInjector(Provider<EditLoyaltyCardPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditLoyaltyCardActivity> create(Provider<EditLoyaltyCardPresenterImpl> presenterProvider) {
    return new EditLoyaltyCardActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditLoyaltyCardActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
