/*
 * Post-construction hook for the edit presenter. injectMembers throws a NullPointerException for a
 * null instance and otherwise calls start, which gives the view its presenter.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import dagger.MembersInjector;

public final class EditLoyaltyCardPresenterMembersInjector
    implements MembersInjector<EditLoyaltyCardPresenterImpl> {
  public static MembersInjector<EditLoyaltyCardPresenterImpl> create() {
    return new EditLoyaltyCardPresenterMembersInjector();
  }

  @Override
  public void injectMembers(EditLoyaltyCardPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.start();
  }
}
