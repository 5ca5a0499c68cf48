/*
 * Dagger component that injects RetailerSuggestionActivity with a RetailerSuggestionPresenter
 * built from app-wide services and a per-screen module. The Builder requires both the module and
 * AppComponent2. initialize then wires the providers: app services are fetched from AppComponent2,
 * the view and query come from the module, and the presenter factory combines them with a members
 * injector. inject runs the activity injector, which asks the presenter provider for a new
 * presenter.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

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

public final class DaggerRetailerSuggestionComponent implements RetailerSuggestionComponent {
  private Provider<SearchRepository> landingServiceProvider;

  private Provider<LeafletApi> leafletServiceProvider;

  private Provider<AccountService> accountServiceProvider;

  private Provider<AppCallbacks> productServiceProvider;

  private MembersInjector<RetailerSuggestionPresenter> presenterMembersInjector;

  private Provider<PromoSearchView> viewProvider;

  private Provider<String> queryProvider;

  private Provider<RetailerSuggestionPresenter> presenterProvider;

  private MembersInjector<RetailerSuggestionActivity> activityMembersInjector;

  private DaggerRetailerSuggestionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order, and each create call receives fields assigned above
   * it. Moving a line up would hand a still-null field to a factory.
   */
  private void initialize(final Builder builder) {
    this.landingServiceProvider = new LandingServiceProvider(builder.appComponent);
    this.leafletServiceProvider = new LeafletServiceProvider(builder.appComponent);
    this.accountServiceProvider = new AccountServiceProvider(builder.appComponent);
    this.productServiceProvider = new ProductServiceProvider(builder.appComponent);
    this.presenterMembersInjector = RetailerSuggestionPresenter_MembersInjector.create(
        landingServiceProvider, leafletServiceProvider, accountServiceProvider, productServiceProvider);
    // DoubleCheck caches the view and query after the first get, so every presenter built by this
    // component shares one view and one query.
    this.viewProvider = DoubleCheck.provider(RetailerSuggestionModule_ProvideViewFactory.create(builder.module));
    this.queryProvider = DoubleCheck.provider(RetailerSuggestionModule_ProvideQueryFactory.create(builder.module));
    // This provider is not wrapped in DoubleCheck, so each get builds and injects a fresh
    // presenter.
    this.presenterProvider = RetailerSuggestionPresenter_Factory.create(
        presenterMembersInjector, viewProvider, queryProvider);
    this.activityMembersInjector = RetailerSuggestionActivity_MembersInjector.create(presenterProvider);
  }

  /**
   * Calling inject twice on one activity fetches a second presenter.
   */
  @Override
  public void inject(RetailerSuggestionActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  /**
   * Each of the four nested providers asks AppComponent2 again on every get and throws
   * NullPointerException with a message if the component returns null.
   */
  private static class LandingServiceProvider implements Provider<SearchRepository> {
    private final AppComponent2 appComponent;

    LandingServiceProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(appComponent.landingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LeafletServiceProvider implements Provider<LeafletApi> {
    private final AppComponent2 appComponent;

    LeafletServiceProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LeafletApi get() {
      return Preconditions.checkNotNull(appComponent.leafletRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AccountServiceProvider implements Provider<AccountService> {
    private final AppComponent2 appComponent;

    AccountServiceProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountService get() {
      return Preconditions.checkNotNull(appComponent.accountService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppCallbacks from appComponent.appCallbacks(), under the productServiceProvider field
   * name.
   */
  private static class ProductServiceProvider implements Provider<AppCallbacks> {
    private final AppComponent2 appComponent;

    ProductServiceProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppCallbacks get() {
      return Preconditions.checkNotNull(appComponent.appCallbacks(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the module and the app component. Each setter rejects null at once, and build refuses
   * to proceed until both are set.
   */
  public static final class Builder {
    private RetailerSuggestionModule module;

    private AppComponent2 appComponent;

    private Builder() {
    }

    /**
     * The checks run in order, so with neither value set the message names the module.
     */
    public RetailerSuggestionComponent build() {
      if (module == null) {
        throw new IllegalStateException(RetailerSuggestionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerRetailerSuggestionComponent(this);
    }

    public Builder module(RetailerSuggestionModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
