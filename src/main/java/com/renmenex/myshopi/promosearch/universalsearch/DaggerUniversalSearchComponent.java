/*
 * Wires the universal search screen: the builder collects a UniversalSearchModule and an
 * AppComponent2, initialize turns them into providers, and inject gives the activity a presenter.
 * App-level services are fetched from the app component on every request. The module's view and
 * query are cached per component. Asking for the presenter builds a new UniversalSearchPresenter
 * through PresenterFactory, which also runs PresenterMembersInjector on it.
 * UniversalSearchActivity_MembersInjector then stores that presenter in the activity.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchContract.PromoSearchView;
import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerUniversalSearchComponent implements UniversalSearchComponent {
  private MembersInjector<UniversalSearchPresenter> presenterInjector;

  private Provider<SearchRepository> landingProvider;

  private Provider<LeafletApi> leafletsProvider;

  private Provider<AccountService> accountProvider;

  private Provider<AppCallbacks> configProvider;

  private Provider<String> queryProvider;

  private Provider<PromoSearchView> viewProvider;

  private Provider<UniversalSearchPresenter> presenterProvider;

  private MembersInjector<UniversalSearchActivity> activityInjector;

  /**
   * Only reached through Builder.build, which has already checked that both inputs are set.
   */
  private DaggerUniversalSearchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created before the injector or factory that takes it, because
   * those constructors assert that their arguments are non-null. The four app-level providers are
   * unscoped, so every get calls the app component again.
   */
  private void initialize(final Builder builder) {
    this.landingProvider = new LandingProviderFactory(builder.appComponent);
    this.leafletsProvider = new LeafletsProviderFactory(builder.appComponent);
    this.accountProvider = new AccountProviderFactory(builder.appComponent);
    this.configProvider = new ConfigProviderFactory(builder.appComponent);
    this.presenterInjector =
        PresenterMembersInjector.create(
            landingProvider, leafletsProvider, accountProvider, configProvider);
    // DoubleCheck caches the first value, so the view and query are read from the module once per
    // component.
    this.viewProvider = DoubleCheck.provider(ViewProvider.create(builder.module));
    this.queryProvider = DoubleCheck.provider(QueryProvider.create(builder.module));
    // Unscoped, so each get builds and injects a fresh presenter.
    this.presenterProvider =
        PresenterFactory.create(
            presenterInjector, viewProvider, queryProvider, landingProvider, leafletsProvider);
    this.activityInjector = UniversalSearchActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(UniversalSearchActivity activity) {
    // Each call resolves a new presenter for the activity through presenterProvider.
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UniversalSearchModule module;

    private AppComponent2 appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException rather than
     * later during injection.
     */
    public UniversalSearchComponent build() {
      if (module == null) {
        throw new IllegalStateException(UniversalSearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerUniversalSearchComponent(this);
    }

    /**
     * Rejects null at once, so build only has to check for an unset value.
     */
    public Builder setModule(UniversalSearchModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class LandingProviderFactory implements Provider<SearchRepository> {
    private final AppComponent2 appComponent;

    LandingProviderFactory(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchRepository get() {
      return getLanding();
    }

  /**
   * Turns a null repository from the app component into a NullPointerException on every get; the
   * other three factories follow the same pattern.
   */
  public SearchRepository getLanding() {
  return Preconditions.checkNotNull(appComponent.landingRepository(), "Cannot return null from a non-@Nullable component method");
}

  }

  private static class LeafletsProviderFactory implements Provider<LeafletApi> {
    private final AppComponent2 appComponent;

    LeafletsProviderFactory(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LeafletApi get() {
      return getLeaflets();
    }

  public LeafletApi getLeaflets() {
  return Preconditions.checkNotNull(appComponent.leafletRepository(), "Cannot return null from a non-@Nullable component method");
}

  }

  private static class AccountProviderFactory implements Provider<AccountService> {
    private final AppComponent2 appComponent;

    AccountProviderFactory(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountService get() {
      return getAccount();
    }

  public AccountService getAccount() {
  return Preconditions.checkNotNull(appComponent.accountService(), "Cannot return null from a non-@Nullable component method");
}

  }

  private static class ConfigProviderFactory implements Provider<AppCallbacks> {
    private final AppComponent2 appComponent;

    ConfigProviderFactory(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppCallbacks get() {
      return getConfig();
    }

  public AppCallbacks getConfig() {
  return Preconditions.checkNotNull(appComponent.appCallbacks(), "Cannot return null from a non-@Nullable component method");
}

  }
}
