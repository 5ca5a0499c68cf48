/*
 * Builds a new LoyaltyCardSelectionPresenter on each get, taking the view and DAO from their
 * providers and then running the members injector on the fresh instance. With
 * SelectionPresenterMembersInjector as that injector, the presenter is attached to its view before
 * the factory returns it.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.database.dao.LoyaltyCardDao;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectionPresenterFactory implements Factory<LoyaltyCardSelectionPresenter> {
  private final MembersInjector<LoyaltyCardSelectionPresenter> membersInjector;
  private final Provider<LoyaltyCardSelectionContract.LoyaltyCardSelectionView> viewProvider;
  private final Provider<LoyaltyCardDao> serviceProvider;

  public SelectionPresenterFactory(MembersInjector<LoyaltyCardSelectionPresenter> membersInjector, Provider<LoyaltyCardSelectionContract.LoyaltyCardSelectionView> viewProvider, Provider<LoyaltyCardDao> serviceProvider) {  
      // These asserts run only when the JVM enables assertions, so otherwise a null provider
      // surfaces on first use.
      assert membersInjector != null;
    this.membersInjector = membersInjector;
      assert viewProvider != null;
    this.viewProvider = viewProvider;
      assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoyaltyCardSelectionPresenter get() {  
    return newPresenter();
  }

  public LoyaltyCardSelectionPresenter newPresenter() {  
    // The constructor runs before injection, so the view and DAO are already set when the injector
    // calls attach.
    return MembersInjectors.injectMembers(membersInjector, new LoyaltyCardSelectionPresenter(viewProvider.get(), serviceProvider.get()));
  }

  public static Factory<LoyaltyCardSelectionPresenter> create(MembersInjector<LoyaltyCardSelectionPresenter> membersInjector, Provider<LoyaltyCardSelectionContract.LoyaltyCardSelectionView> viewProvider, Provider<LoyaltyCardDao> serviceProvider) {  
      return new SelectionPresenterFactory(membersInjector, viewProvider, serviceProvider);
  }
}
