/*
 * Creates a presenter on demand by resolving the view and five services from their providers and
 * passing them to LocationModule.providePresenter. Each get resolves every provider again and
 * returns what the module builds, so with this module every call gives a new LocationPresenter.
 * The constructor only stores the providers and resolves nothing, which lets the component wire
 * all providers before any service is needed.
 */
package com.renmenex.myshopi.settings.location;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.common.location.NearestZipcodeRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationModule_ProvidePresenterFactory implements Factory<LocationContract.Presenter> {
  private final LocationModule module;

  private final Provider<LocationContract.View2> viewProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<LeafletApi> leafletManagerProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<LocationProvider> locationProviderProvider;

  private final Provider<NearestZipcodeRepository> repositoryProvider;

  public LocationModule_ProvidePresenterFactory(
      LocationModule module,
      Provider<LocationContract.View2> viewProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<LeafletApi> leafletManagerProvider,
      Provider<EventTracker> trackerProvider,
      Provider<LocationProvider> locationProviderProvider,
      Provider<NearestZipcodeRepository> repositoryProvider) {
    // These asserts fire only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, on get, with NullPointerException.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert leafletManagerProvider != null;
    this.leafletManagerProvider = leafletManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert locationProviderProvider != null;
    this.locationProviderProvider = locationProviderProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocationContract.Presenter get() {
    return providePresenter();
  }

  public LocationContract.Presenter providePresenter() {
    // Providers are called in argument order: view, preferences, leaflet API, tracker, location
    // provider, repository. One that throws stops the rest and the module is never called, and a
    // null result from the module raises NullPointerException with the message below.
    return Preconditions
        .checkNotNull(
            module.providePresenter(
                viewProvider.get(),
                preferencesProvider.get(),
                leafletManagerProvider.get(),
                trackerProvider.get(),
                locationProviderProvider.get(),
                repositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component; equivalent to calling the constructor.
   */
  public static Factory<LocationContract.Presenter> create(
      LocationModule module,
      Provider<LocationContract.View2> viewProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<LeafletApi> leafletManagerProvider,
      Provider<EventTracker> trackerProvider,
      Provider<LocationProvider> locationProviderProvider,
      Provider<NearestZipcodeRepository> repositoryProvider) {
    return new LocationModule_ProvidePresenterFactory(
        module,
        viewProvider,
        preferencesProvider,
        leafletManagerProvider,
        trackerProvider,
        locationProviderProvider,
        repositoryProvider);
  }
}
