/*
 * Builds the object graph for the location settings screen. The builder takes a LocationModule and
 * an AppComponent2, initialize wires providers that pull shared services from the app component
 * and the view and presenter from the module, and inject fills a LocationFragment's preferences
 * and presenter fields. The presenter factory depends on the view and five app-level providers, so
 * those are created before it, and the members injector is created last because it needs the
 * presenter provider. Nothing is cached: each get asks the app component or module again, and the
 * presenter factory builds a new presenter each time.
 */
package com.renmenex.myshopi.settings.location;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.common.location.NearestZipcodeRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerLocationComponent implements LocationComponent {
  private Provider<AppPreferences> preferencesProvider;

  private Provider<LocationContract.View2> viewProvider;

  private Provider<LeafletApi> leafletManagerProvider;

  private Provider<EventTracker> trackerProvider;

  private Provider<LocationProvider> locationProviderProvider;

  private Provider<NearestZipcodeRepository> repositoryProvider;

  private Provider<LocationContract.Presenter> presenterProvider;

  private MembersInjector<LocationFragment> fragmentInjector;

  private DaggerLocationComponent(Builder builder) {
    // The assert only runs when Java assertions are enabled; build() is the only caller and passes
    // itself, so the builder is not null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each app-level provider keeps only a reference to the app component and calls it on every
    // get, so that component must stay usable for as long as this graph is used.
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);

    this.viewProvider = LocationModule_ProvideViewFactory.create(builder.module);

    this.leafletManagerProvider = new LeafletManagerProvider(builder.appComponent);

    this.trackerProvider = new TrackerProvider(builder.appComponent);

    this.locationProviderProvider = new LocationProviderProvider(builder.appComponent);

    this.repositoryProvider = new RepositoryProvider(builder.appComponent);

    // Every provider passed here must already be assigned, because the factory stores the
    // references it is given and resolves them later on each get.
    this.presenterProvider =
        LocationModule_ProvidePresenterFactory.create(
            builder.module,
            viewProvider,
            preferencesProvider,
            leafletManagerProvider,
            trackerProvider,
            locationProviderProvider,
            repositoryProvider);

    // Built last because it needs presenterProvider; each inject call therefore asks that provider
    // for a fresh presenter.
    this.fragmentInjector =
        LocationFragment_MembersInjector.create(preferencesProvider, presenterProvider);
  }

  @Override
  public void inject(LocationFragment fragment) {
    // Delegates to the members injector, which throws NullPointerException for a null fragment
    // before touching any provider.
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LocationModule module;

    private AppComponent2 appComponent;

    private Builder() {}

    public LocationComponent build() {
      // Both setters already reject null through checkNotNull, so these checks only catch a setter
      // that was never called; for example builder().setModule(m).build() throws
      // IllegalStateException naming AppComponent2.
      if (module == null) {
        throw new IllegalStateException(LocationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationComponent(this);
    }

    public Builder setModule(LocationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This and the four providers below share one pattern: ask the app component for a single
   * service on every get and throw NullPointerException with the given message if it returns null.
   */
  private static class PreferencesProvider implements Provider<AppPreferences> {
    private final AppComponent2 appComponent;

    PreferencesProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.settings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LeafletManagerProvider implements Provider<LeafletApi> {
    private final AppComponent2 appComponent;

    LeafletManagerProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LeafletApi get() {
      return Preconditions.checkNotNull(
          appComponent.leafletRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TrackerProvider implements Provider<EventTracker> {
    private final AppComponent2 appComponent;

    TrackerProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventTracker get() {
      return Preconditions.checkNotNull(
          appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationProviderProvider implements Provider<LocationProvider> {
    private final AppComponent2 appComponent;

    LocationProviderProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(
          appComponent.locationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<NearestZipcodeRepository> {
    private final AppComponent2 appComponent;

    RepositoryProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NearestZipcodeRepository get() {
      return Preconditions.checkNotNull(
          appComponent.commonRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
