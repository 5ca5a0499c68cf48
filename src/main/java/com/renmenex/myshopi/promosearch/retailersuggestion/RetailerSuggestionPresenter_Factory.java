/*
 * Dagger factory that constructs RetailerSuggestionPresenter with the provided view and query,
 * then runs the members injector on it before returning it.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import com.renmenex.myshopi.promosearch.common.views.PromoSearchContract.PromoSearchView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RetailerSuggestionPresenter_Factory implements Factory<RetailerSuggestionPresenter> {
  private final MembersInjector<RetailerSuggestionPresenter> membersInjector;

  private final Provider<PromoSearchView> viewProvider;

  private final Provider<String> queryProvider;

  public RetailerSuggestionPresenter_Factory(MembersInjector<RetailerSuggestionPresenter> membersInjector, Provider<PromoSearchView> viewProvider, Provider<String> queryProvider) {
      // These asserts check the three dependencies only when assertions are enabled.
      assert membersInjector != null;
    this.membersInjector = membersInjector;
      assert viewProvider != null;
    this.viewProvider = viewProvider;
      assert queryProvider != null;
    this.queryProvider = queryProvider;
  }

  @Override
  public RetailerSuggestionPresenter get() {
    // Each get creates a new presenter. The constructor arguments are in place first, and the
    // injected services are set only once MembersInjectors.injectMembers returns.
    return MembersInjectors.injectMembers(membersInjector, new RetailerSuggestionPresenter(viewProvider.get(), queryProvider.get()));
  }

  public static Factory<RetailerSuggestionPresenter> create(MembersInjector<RetailerSuggestionPresenter> membersInjector, Provider<PromoSearchView> viewProvider, Provider<String> queryProvider) {
      return new RetailerSuggestionPresenter_Factory(membersInjector, viewProvider, queryProvider);
  }
}
