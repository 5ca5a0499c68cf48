/*
 * Dagger members injector for BasePromoSearchPresenter. injectMembers takes one value from each of
 * four providers, stores them in the presenter's package-private fields and then calls attachView.
 * The view therefore receives the presenter only after its dependencies are set. The static inject
 * methods do the same steps one at a time, and callers that use them need the same order, with
 * injectAttachView last.
 */
package com.renmenex.myshopi.promosearch.common.views;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PromoSearchViewMembersInjector implements MembersInjector<BasePromoSearchPresenter> {

  /**
   * All four providers must be non-null by the time injectMembers runs, or the matching get() call
   * throws NullPointerException.
   */
  private Provider<SearchRepository> landingProvider;
  
  private Provider<LeafletApi> leafletsProvider;
  
  private Provider<AccountService> accountProvider;

  private Provider<AppCallbacks> favoritesProvider;

  @Override
  public void injectMembers(BasePromoSearchPresenter instance) {
    // Rejects null up front, so no provider is asked for a value on behalf of a missing presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.landing = this.landingProvider.get();
    instance.leafletRepository = this.leafletsProvider.get();
    instance.accountSession = this.accountProvider.get();
    instance.favoriteRepository = this.favoritesProvider.get();
    // Runs after the four assignments, so the view never receives a presenter whose dependencies
    // are still unset.
    instance.attachView();
  }

  /**
   * Sets only the search repository field; it neither checks for null nor calls attachView.
   */
  public static void injectLanding(BasePromoSearchPresenter instance, Provider<SearchRepository> landingProvider) {
    instance.landing = landingProvider.get();
  }


  public static void injectLeaflets(BasePromoSearchPresenter instance, Provider<LeafletApi> leafletsProvider) {
    instance.leafletRepository = leafletsProvider.get();
  }

  public static void injectAccount(BasePromoSearchPresenter instance, Provider<AccountService> accountProvider) {
    instance.accountSession = accountProvider.get();
  }

  public static void injectFavorites(BasePromoSearchPresenter instance, Provider<AppCallbacks> favoritesProvider) {
    instance.favoriteRepository = favoritesProvider.get();
  }

  /**
   * Hands the presenter to its view; calling it before the other inject methods would expose a
   * presenter with null dependencies.
   */
  public static void injectAttachView(BasePromoSearchPresenter instance) {
    instance.attachView();
  }
}
