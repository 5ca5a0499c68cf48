/*
 * Fills LeafletPresenter's package-visible dependencies with Dagger. It holds providers for
 * LeafletApi, AccountService and EventTracker. Each injectMembers call takes one value from each
 * provider and assigns it to api, accountService and analytics in that order. LeafletPresenter's
 * constructor triggers this through the app component, so the fields are set before any presenter
 * method runs.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LeafletPresenterMembersInjector implements MembersInjector<LeafletPresenter> {
  private final Provider<LeafletApi> leafletApiProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<EventTracker> analyticsProvider;

  public LeafletPresenterMembersInjector(
      Provider<LeafletApi> leafletApiProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<EventTracker> analyticsProvider) {
    // These asserts run only with Java assertions enabled. Otherwise a null provider is stored and
    // fails only at get time.
    assert leafletApiProvider != null;
    this.leafletApiProvider = leafletApiProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LeafletPresenter> create(
      Provider<LeafletApi> leafletApiProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<EventTracker> analyticsProvider) {
    return new LeafletPresenterMembersInjector(leafletApiProvider, accountServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LeafletPresenter instance) {
    // A null presenter is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = this.leafletApiProvider.get();
    instance.accountService = this.accountServiceProvider.get();
    instance.analytics = this.analyticsProvider.get();
  }
}
