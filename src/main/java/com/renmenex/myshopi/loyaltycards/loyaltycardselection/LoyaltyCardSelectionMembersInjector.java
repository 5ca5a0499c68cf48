/*
 * Field injector for LoyaltyCardSelectionFragment that sets its loyaltyCards field from the
 * provider given at creation. The provider is read on each injectMembers call, so whether
 * fragments share one DAO depends on that provider.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.database.dao.LoyaltyCardDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardSelectionMembersInjector implements MembersInjector<LoyaltyCardSelectionFragment> {
  private final Provider<LoyaltyCardDao> cardServiceProvider;

  public LoyaltyCardSelectionMembersInjector(Provider<LoyaltyCardDao> cardServiceProvider) {  
      assert cardServiceProvider != null;
    this.cardServiceProvider = cardServiceProvider;
  }

  public static MembersInjector<LoyaltyCardSelectionFragment> create(Provider<LoyaltyCardDao> cardServiceProvider) {  
      return new LoyaltyCardSelectionMembersInjector(cardServiceProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardSelectionFragment instance) {  
    // A null target fails at once with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loyaltyCards = cardServiceProvider.get();
  }
}
