/*
 * Builds the authentication presenter on demand. The constructor keeps the module and eight
 * providers. Each get reads one value from every provider, passes them to
 * AuthenticationModule.createPresenter in its parameter order, and null-checks the result. Because
 * createPresenter constructs a new presenter, each get yields a new instance, wired to whatever
 * the providers return at that moment.
 */
package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.AccountRepository;
import com.renmenex.myshopi.account.common.SocialAuthGateway;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationPresenterFactory implements Factory
{
  private final AuthenticationModule module;
  private final Provider<AuthenticationContract.View2> viewProvider;
  private final Provider<LeafletApi> leafletsProvider;
  private final Provider<AccountRepository> accountProvider;
  private final Provider<SocialAuthGateway> accountServiceProvider;
  private final Provider<EventTracker> analyticsProvider;
  private final Provider<AppCallbacks> settingsProvider;
  private final Provider<PersonalInfoDataAccess> userPreferencesProvider;
  private final Provider<CashbackCache> cashbackProvider;

  /**
   * The asserts reject null arguments only when the runtime has assertions enabled. Otherwise a
   * null provider surfaces as a NullPointerException on the first get.
   */
  public AuthenticationPresenterFactory(AuthenticationModule module, Provider<AuthenticationContract.View2> viewProvider, Provider<LeafletApi> leafletsProvider, Provider<AccountRepository> accountProvider, Provider<SocialAuthGateway> accountServiceProvider, Provider<EventTracker> analyticsProvider, Provider<AppCallbacks> settingsProvider, Provider<PersonalInfoDataAccess> userPreferencesProvider, Provider<CashbackCache> cashbackProvider)
  {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert leafletsProvider != null;
    this.leafletsProvider = leafletsProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
    assert cashbackProvider != null;
    this.cashbackProvider = cashbackProvider;
  }

  public AuthenticationContract.Presenter providePresenter()
  {  
    // checkNotNull throws a NullPointerException carrying the given message if the module returns
    // null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), leafletsProvider.get(), accountProvider.get(), accountServiceProvider.get(), analyticsProvider.get(), settingsProvider.get(), userPreferencesProvider.get(), cashbackProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the graph. It only wraps the arguments; no provider is read until get.
   */
  public static Factory<AuthenticationContract.Presenter> create(AuthenticationModule module, Provider<AuthenticationContract.View2> viewProvider, Provider<LeafletApi> leafletsProvider, Provider<AccountRepository> accountProvider, Provider<SocialAuthGateway> accountServiceProvider, Provider<EventTracker> analyticsProvider, Provider<AppCallbacks> settingsProvider, Provider<PersonalInfoDataAccess> userPreferencesProvider, Provider<CashbackCache> cashbackProvider)
  {  
    return new AuthenticationPresenterFactory(module, viewProvider, leafletsProvider, accountProvider, accountServiceProvider, analyticsProvider, settingsProvider, userPreferencesProvider, cashbackProvider);
  }

  /**
   * The Factory here is raw, so get returns Object. create's return type gives callers the typed
   * Factory of Presenter.
   */
  @Override
  public Object get() {
    return providePresenter();
  }
}
