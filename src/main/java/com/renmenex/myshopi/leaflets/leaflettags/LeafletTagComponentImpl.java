/*
 * Wires the leaflet tag screen by chaining providers. The module supplies the screen, which feeds
 * the presenter and controller providers. The app component supplies the leaflet repository and
 * the preferences helper. A fragment gets an instance through Builder, which needs both the module
 * and the app component, and inject passes the fragment to a members injector that fills its
 * presenter, adapter and session fields. No provider caches, so each inject call asks the module
 * for a new presenter and a new controller, all bound to the same screen.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.utils.AppComponent2;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeafletTagComponentImpl implements LeafletTagComponent {
  private Provider<LeafletApi> repositoryProvider;

  private Provider<LeafletTagContract.LeafletTagsScreen> viewProvider;

  private Provider<LeafletTagContract.LeafletTagPresenter> presenterProvider;

  private Provider<LeafletTagController> adapterProvider;

  private Provider<PreferencesHelper> sessionProvider;

  private MembersInjector<LeafletTagsFragment> leafletTagsFragmentMembersInjector;

  private LeafletTagComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The repository and view providers must exist before the presenter and controller providers
    // below, which take them as arguments. Nothing is fetched yet; values are only obtained at
    // inject time.
    this.repositoryProvider = new LeafletsRepositoryProvider(builder.utilsComponent);

    this.viewProvider = LeafletTagScreenProvider.create(builder.leafletTagModule);

    this.presenterProvider =
        LeafletTagPresenterProvider.create(
            builder.leafletTagModule, repositoryProvider, viewProvider);

    this.adapterProvider =
        LeafletTagControllerProvider.create(builder.leafletTagModule, viewProvider);

    this.sessionProvider = new SessionProvider(builder.utilsComponent);

    this.leafletTagsFragmentMembersInjector =
        LeafletTagsFragmentMembersInjector.create(
            presenterProvider, adapterProvider, sessionProvider);
  }

  @Override
  public void inject(LeafletTagsFragment leafletTagsFragment) {
    leafletTagsFragmentMembersInjector.injectMembers(leafletTagsFragment);
  }

  public static final class Builder {
    private LeafletTagModule leafletTagModule;

    private AppComponent2 utilsComponent;

    private Builder() {}

    /**
     * Both parts are required. A missing one throws IllegalStateException naming its class, so the
     * component is never built half wired.
     */
    public LeafletTagComponent build() {
      if (leafletTagModule == null) {
        throw new IllegalStateException(LeafletTagModule.class.getCanonicalName() + " must be set");
      }
      if (utilsComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new LeafletTagComponentImpl(this);
    }

    public Builder leafletTagModule(LeafletTagModule leafletTagModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
      // here rather than later at build.
      this.leafletTagModule = Preconditions.checkNotNull(leafletTagModule);
      return this;
    }

    public Builder utilsComponent(AppComponent2 utilsComponent) {
      this.utilsComponent = Preconditions.checkNotNull(utilsComponent);
      return this;
    }
  }

  private static class SessionProvider implements Provider<PreferencesHelper> {
    private final AppComponent2 utilsComponent;

    SessionProvider(AppComponent2 utilsComponent) {
      this.utilsComponent = utilsComponent;
    }

    @Override
    public PreferencesHelper get() {
      // The app component is asked on each get, so it is read at injection, not when the component
      // is built. A null result throws NullPointerException with this message.
      return Preconditions.checkNotNull(
          utilsComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LeafletsRepositoryProvider implements Provider<LeafletApi> {
    private final AppComponent2 utilsComponent;

    LeafletsRepositoryProvider(AppComponent2 utilsComponent) {
      this.utilsComponent = utilsComponent;
    }

    @Override
    public LeafletApi get() {
      return Preconditions.checkNotNull(
          utilsComponent.leafletRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
