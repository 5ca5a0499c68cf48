/*
 * Dagger members injector for LeafletAreaSection. It holds six providers, one for each injected
 * field. create and the constructor only store the providers, so nothing is fetched until
 * injectMembers pulls one value from each provider into the instance's package-visible fields.
 */
package com.renmenex.myshopi.landing.areas;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LandingPresenterMembersInjector implements MembersInjector<LeafletAreaSection> {
  private final Provider<DataHelper> helpersProvider;

  private final Provider<AccountService> accountProvider;

  private final Provider<LeafletApi> leafletRepositoryProvider;

  private final Provider<LocationProvider> commonProvider;

  private final Provider<EventTracker> appConfigProvider;

  private final Provider<NetworkChecker> helpersAdapterProvider;

  public LandingPresenterMembersInjector(Provider<DataHelper> helpersProvider,
      Provider<AccountService> accountProvider, Provider<LeafletApi> leafletRepositoryProvider,
      Provider<LocationProvider> commonProvider, Provider<EventTracker> appConfigProvider,
      Provider<NetworkChecker> helpersAdapterProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException at its first get() in injectMembers.
    assert helpersProvider != null;
    this.helpersProvider = helpersProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert leafletRepositoryProvider != null;
    this.leafletRepositoryProvider = leafletRepositoryProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert helpersAdapterProvider != null;
    this.helpersAdapterProvider = helpersAdapterProvider;
  }

  public static MembersInjector<LeafletAreaSection> create(
      Provider<DataHelper> helpersProvider, Provider<AccountService> accountProvider,
      Provider<LeafletApi> leafletRepositoryProvider,
      Provider<LocationProvider> commonProvider, Provider<EventTracker> appConfigProvider,
      Provider<NetworkChecker> helpersAdapterProvider) {
    return new LandingPresenterMembersInjector(
        helpersProvider,
        accountProvider,
        leafletRepositoryProvider,
        commonProvider,
        appConfigProvider,
        helpersAdapterProvider);
  }

  /**
   * Every call asks all six providers again, so whether sections share the injected objects
   * depends on how each provider is scoped, not on this class.
   */
  @Override
  public void injectMembers(LeafletAreaSection instance) {
    // A null target is rejected with an explicit message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each line pairs one provider with one field. A new injected field in LeafletAreaSection
    // needs a matching provider in the constructor, in create and here.
    instance.networkHelper = helpersProvider.get();
    instance.accountManager = accountProvider.get();
    instance.leafletRepository = leafletRepositoryProvider.get();
    instance.commonStore = commonProvider.get();
    instance.analytics = appConfigProvider.get();
    instance.connectivity = helpersAdapterProvider.get();
  }
}
