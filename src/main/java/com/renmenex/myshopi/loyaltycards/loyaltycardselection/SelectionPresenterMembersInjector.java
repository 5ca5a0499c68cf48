/*
 * Post-construction step for the selection presenter. It rejects a null instance and otherwise
 * calls attach, which passes the presenter to its view.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import dagger.MembersInjector;

public final class SelectionPresenterMembersInjector implements MembersInjector<LoyaltyCardSelectionPresenter> {
  @Override
  public void injectMembers(LoyaltyCardSelectionPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attach();
  }

  public static MembersInjector<LoyaltyCardSelectionPresenter> create() {  
    return new SelectionPresenterMembersInjector();
  }
}
