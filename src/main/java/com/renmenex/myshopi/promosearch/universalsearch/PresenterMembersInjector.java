/*
 * Fills a constructed UniversalSearchPresenter with its app-level dependencies by handing each
 * provider to PromoSearchViewMembersInjector, then calling its attach-view step. It holds only
 * providers, so one injector can serve any number of presenters.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchViewMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PresenterMembersInjector implements MembersInjector<UniversalSearchPresenter> {
  private final Provider<SearchRepository> landingProvider;

  private final Provider<LeafletApi> leafletsProvider;

  private final Provider<AccountService> accountProvider;

  private final Provider<AppCallbacks> configProvider;

  public PresenterMembersInjector(
      Provider<SearchRepository> landingProvider,
      Provider<LeafletApi> leafletsProvider,
      Provider<AccountService> accountProvider,
      Provider<AppCallbacks> configProvider) {
    // These non-null checks apply only when assertions are enabled.
    assert landingProvider != null;
    this.landingProvider = landingProvider;
    assert leafletsProvider != null;
    this.leafletsProvider = leafletsProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<UniversalSearchPresenter> create(
      Provider<SearchRepository> landingProvider,
      Provider<LeafletApi> leafletsProvider,
      Provider<AccountService> accountProvider,
      Provider<AppCallbacks> configProvider) {
    return new PresenterMembersInjector(
        landingProvider, leafletsProvider, accountProvider, configProvider);
  }

  @Override
  public void injectMembers(UniversalSearchPresenter instance) {
    // Fails early with NullPointerException instead of passing null into the helper calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PromoSearchViewMembersInjector.injectLanding(instance, landingProvider);
    PromoSearchViewMembersInjector.injectLeaflets(instance, leafletsProvider);
    PromoSearchViewMembersInjector.injectAccount(instance, accountProvider);
    // configProvider, the AppCallbacks source, is the one passed to injectFavorites.
    PromoSearchViewMembersInjector.injectFavorites(instance, configProvider);
    // Runs last, after the four provider-backed injections have been made.
    PromoSearchViewMembersInjector.injectAttachView(instance);
  }
}
