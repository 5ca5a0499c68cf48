/*
 * Field injector for LoyaltyCardsMainActivity. It fills the presenter field from the provider
 * passed at creation, which LoyaltyCardsMainComponent builds with
 * LoyaltyCardsMainPresenter_Factory. A null activity throws a NullPointerException before the
 * provider is asked for a presenter.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardsMainActivityMembersInjector implements MembersInjector<LoyaltyCardsMainActivity> {
  private final Provider<LoyaltyCardsMainPresenter> presenterProvider;

  public LoyaltyCardsMainActivityMembersInjector(Provider<LoyaltyCardsMainPresenter> presenterProvider) {  
      // Checked only when assertions are enabled.
      assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoyaltyCardsMainActivity> create(Provider<LoyaltyCardsMainPresenter> presenterProvider) {  
      return new LoyaltyCardsMainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardsMainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
