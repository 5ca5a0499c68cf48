/*
 * Its only work on a presenter is calling attachView, which registers the presenter with its view
 * through onResult.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import dagger.MembersInjector;

public final class LoyaltyCardsMainPresenter_MembersInjector implements MembersInjector<LoyaltyCardsMainPresenter> {
  public static MembersInjector<LoyaltyCardsMainPresenter> create() {
    return new LoyaltyCardsMainPresenter_MembersInjector();}

  @Override
  public void injectMembers(LoyaltyCardsMainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Rejecting null first means attachView never runs on a missing instance.
    instance.attachView();
  }
}
