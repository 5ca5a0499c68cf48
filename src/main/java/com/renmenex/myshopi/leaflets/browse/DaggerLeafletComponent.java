/*
 * Wires one LeafletActivity: the builder collects a LeafletModule and an AppComponent2, initialize
 * turns them into a chain of providers, and inject hands the activity to an injector that fills
 * its screen module and presenter. App-wide services come from AppComponent2 through the small
 * nested providers, and screen-specific objects come from the LeafletModule factories. No provider
 * here caches, so each get builds or fetches afresh, and one inject call produces one presenter. A
 * component exists only after Builder.build has checked that both inputs were set.
 */
package com.renmenex.myshopi.leaflets.browse;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;

public final class DaggerLeafletComponent implements LeafletComponent {
  private Provider<LeafletContract.Presenter> viewProvider;
  private Provider<LeafletScreenModule> screenModuleProvider;
  private MembersInjector<LeafletPresenter> membersInjector;
  private Provider<AppPreferences> appPreferencesProvider;
  private Provider<DataHelper> dataHelperProvider;
  private Provider<LeafletApi> leafletApiProvider;
  private Provider<AccountService> accountServiceProvider;
  private Provider<AppCallbacks> appCallbacksProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<LeafletPresenter> presenterProvider;

  private MembersInjector<LeafletActivity> leafletInjector;
  
  private DaggerLeafletComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: viewProvider is assigned before the screen-module and presenter factories that
   * take it, and those before leafletInjector. A field still null at this point would be passed
   * into a factory, failing its assert with assertions on or a later get with a
   * NullPointerException.
   */
  private void initialize(final Builder builder) {  
    // The view is whatever object was given to LeafletModule, which LeafletActivity sets to
    // itself.
    this.viewProvider = LeafletModule_ProvideViewFactory.create(builder.screenModule);
    this.screenModuleProvider = LeafletModule_ProvideScreenModuleFactory.create(builder.screenModule, viewProvider);
    this.membersInjector = LeafletPresenter_MembersInjector.create();
    // Each of these wrappers forwards get to one AppComponent2 method at call time rather than
    // fetching the service once here.
    this.appPreferencesProvider = new AppPreferencesProvider(builder.appComponent);
    this.dataHelperProvider = new DataHelperProvider(builder.appComponent);
    this.leafletApiProvider = new LeafletApiProvider(builder.appComponent);
    this.accountServiceProvider = new AccountServiceProvider(builder.appComponent);
    this.appCallbacksProvider = new AppCallbacksProvider(builder.appComponent);
    // Despite its name, this provider supplies the EventTracker.
    this.eventTrackerProvider = new DaggerDialogFactoryProvider(builder.appComponent);
    // Argument order must match LeafletPresenter_Factory.create, which in turn follows the
    // presenter constructor.
    this.presenterProvider = LeafletPresenter_Factory.create(membersInjector, viewProvider, appPreferencesProvider, dataHelperProvider, leafletApiProvider, accountServiceProvider, appCallbacksProvider, eventTrackerProvider);
    this.leafletInjector = LeafletActivity_MembersInjector.create(screenModuleProvider, presenterProvider);
  }

  @Override
  public void inject(LeafletActivity activity) {  
    // Each call runs the whole injector, so injecting the same activity twice builds a second
    // presenter and screen module.
    leafletInjector.injectMembers(activity);
  }

  /**
   * Both setters must be called before build; calling one twice just replaces the earlier value.
   */
  public static final class Builder {
    private LeafletModule screenModule;
    private AppComponent2 appComponent;
    
    private Builder() {  
    }
    
    /**
     * Fails fast with an IllegalStateException naming the missing class instead of letting a null
     * reach initialize.
     */
    public LeafletComponent build() {  
      if (screenModule == null) {
        throw new IllegalStateException(LeafletModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerLeafletComponent(this);
    }
    
    public Builder screenModule(LeafletModule screenModule) {  
      // Rejects null at once with a NullPointerException, so build's null checks only catch a
      // setter that was never called.
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }
    
    public Builder appComponent(AppComponent2 appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these providers holds the component and checks its answer on every get: a null from
   * AppComponent2 throws a NullPointerException with the message shown rather than being injected.
   */
  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    private final AppComponent2 appComponent;

    AppPreferencesProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {    
      return Preconditions.checkNotNull(appComponent.settings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataHelperProvider implements Provider<DataHelper> {
    private final AppComponent2 appComponent;

    DataHelperProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public DataHelper get() {    
      return Preconditions.checkNotNull(appComponent.dataHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LeafletApiProvider implements Provider<LeafletApi> {
    private final AppComponent2 appComponent;

    LeafletApiProvider(AppComponent2 appComponent) {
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

  private static class AppCallbacksProvider implements Provider<AppCallbacks> {
    private final AppComponent2 appComponent;

    AppCallbacksProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AppCallbacks get() {    
      return Preconditions.checkNotNull(appComponent.appCallbacks(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DaggerDialogFactoryProvider implements Provider<EventTracker> {
    private final AppComponent2 appComponent;

    DaggerDialogFactoryProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public EventTracker get() {    
      return Preconditions.checkNotNull(appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

}
