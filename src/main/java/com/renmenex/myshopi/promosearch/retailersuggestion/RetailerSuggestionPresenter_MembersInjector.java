/*
 * Dagger members injector for RetailerSuggestionPresenter that hands four service providers to the
 * shared PromoSearchViewMembersInjector helpers. Each helper receives the provider itself rather
 * than a value, and the attach step takes no provider.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchViewMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RetailerSuggestionPresenter_MembersInjector implements MembersInjector<RetailerSuggestionPresenter> {
  /**
   * The field names differ from the provided types: landingServiceProvider carries
   * SearchRepository and productServiceProvider carries AppCallbacks.
   */
  private final Provider<SearchRepository> landingServiceProvider;

  private final Provider<LeafletApi> leafletServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AppCallbacks> productServiceProvider;

  public RetailerSuggestionPresenter_MembersInjector(Provider<SearchRepository> landingServiceProvider, Provider<LeafletApi> leafletServiceProvider, Provider<AccountService> accountServiceProvider, Provider<AppCallbacks> productServiceProvider) {
      // These asserts check the providers only when assertions are enabled.
      assert landingServiceProvider != null;
    this.landingServiceProvider = landingServiceProvider;
      assert leafletServiceProvider != null;
    this.leafletServiceProvider = leafletServiceProvider;
      assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
      assert productServiceProvider != null;
    this.productServiceProvider = productServiceProvider;
  }

  public static MembersInjector<RetailerSuggestionPresenter> create(Provider<SearchRepository> landingServiceProvider, Provider<LeafletApi> leafletServiceProvider, Provider<AccountService> accountServiceProvider, Provider<AppCallbacks> productServiceProvider) {
      return new RetailerSuggestionPresenter_MembersInjector(landingServiceProvider, leafletServiceProvider, accountServiceProvider, productServiceProvider);
  }

  @Override
  public void injectMembers(RetailerSuggestionPresenter instance) {
    // A null presenter raises NullPointerException before any helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PromoSearchViewMembersInjector.injectLanding(instance, landingServiceProvider);
    PromoSearchViewMembersInjector.injectLeaflets(instance, leafletServiceProvider);
    PromoSearchViewMembersInjector.injectAccount(instance, accountServiceProvider);
    PromoSearchViewMembersInjector.injectFavorites(instance, productServiceProvider);
    // Runs last, after all four services have been injected into the instance.
    PromoSearchViewMembersInjector.injectAttachView(instance);
  }
}
