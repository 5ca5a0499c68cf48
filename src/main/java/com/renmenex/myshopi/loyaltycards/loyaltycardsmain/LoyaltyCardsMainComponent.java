/*
 * Dependency graph for the loyalty-cards main screen. The builder takes the screen module and the
 * app-wide AppComponent2. initialize then wires the providers: the view comes from the module; the
 * preferences, card API, card data access and DAO come from AppComponent2; and all of them feed
 * LoyaltyCardsMainPresenter_Factory. inject hands the activity to an injector that sets its
 * presenter field from that factory. A component must therefore be built, with its build checks
 * passed, before inject is called.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoyaltyCardsMainComponent implements LoyaltyCardsMainInjector {
  /**
   * Each field is assigned once in initialize; only activityInjector is read afterwards, by
   * inject.
   */
  private MembersInjector<LoyaltyCardsMainPresenter> presenterInjector;
  private Provider<LoyaltyCardsMainContract.LoyaltyCardsMainView> contractProvider;
  private Provider<AppPreferences> analyticsProvider;
  private Provider<FidallApi> cardRepositoryProvider;
  private Provider<CardDataAccess> dataStoreProvider;
  private Provider<LoyaltyCardDao> cardServiceProvider;
  private Provider<LoyaltyCardsMainPresenter> presenterProvider;
  private MembersInjector<LoyaltyCardsMainActivity> activityInjector;

  private LoyaltyCardsMainComponent(LoyaltyCardsMainComponentBuilder builder) {  
      assert builder != null;
      initialize(builder);
  }

  public static LoyaltyCardsMainComponentBuilder builder() {  
    return new LoyaltyCardsMainComponentBuilder();
  }

  private void initialize(final LoyaltyCardsMainComponentBuilder builder) {  
    // Providers are created in dependency order because each consumer takes the provider objects
    // themselves. Reordering these lines would pass a null field into a later create call.
    this.presenterInjector = LoyaltyCardsMainPresenter_MembersInjector.create();
    // DoubleCheck caches the first view it gets, so every presenter built by this component
    // receives that same view.
    this.contractProvider = DoubleCheck.provider(LoyaltyCardsMainModule_ViewFactory.create(builder.module));
    // These wrappers call AppComponent2 on every get and keep no value of their own.
    this.analyticsProvider = new AnalyticsProvider(builder.utilsComponent);
    this.cardRepositoryProvider = new CardRepositoryProvider(builder.utilsComponent);
    this.dataStoreProvider = new DataStoreProvider(builder.utilsComponent);
    this.cardServiceProvider = new ApiServiceProvider(builder.utilsComponent);
    this.presenterProvider = LoyaltyCardsMainPresenter_Factory.create(presenterInjector, contractProvider, analyticsProvider, cardRepositoryProvider, dataStoreProvider, cardServiceProvider);
    this.activityInjector = LoyaltyCardsMainActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoyaltyCardsMainActivity activity) {  
    activityInjector.injectMembers(activity);
  }

  /**
   * Adapts AppComponent2.settings to Provider<AppPreferences>. A null result throws a
   * NullPointerException with the given message instead of reaching the presenter.
   */
  private static class AnalyticsProvider implements Provider<AppPreferences> {
    private final AppComponent2 component;

    AnalyticsProvider(AppComponent2 component) {  
      this.component = component;
    }

    @Override
    public AppPreferences get() {  
      return provideAnalytics();
    }

    public AppPreferences provideAnalytics() {  
      return Preconditions.checkNotNull(component.settings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for loyaltyCardsRepository, typed as FidallApi.
   */
  private static class CardRepositoryProvider implements Provider<FidallApi> {
    private final AppComponent2 component;

    CardRepositoryProvider(AppComponent2 component) {  
      this.component = component;
    }

    @Override
    public FidallApi get() {  
      return provideCardRepository();
    }

    public FidallApi provideCardRepository() {  
      return Preconditions.checkNotNull(component.loyaltyCardsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for cardDataAccess.
   */
  private static class DataStoreProvider implements Provider<CardDataAccess> {
    private final AppComponent2 component;

    DataStoreProvider(AppComponent2 component) {  
      this.component = component;
    }

    @Override
    public CardDataAccess get() {  
      return provideDataStore();
    }

    public CardDataAccess provideDataStore() {  
      return Preconditions.checkNotNull(component.cardDataAccess(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for loyaltyCardDao.
   */
  private static class ApiServiceProvider implements Provider<LoyaltyCardDao> {
    private final AppComponent2 component;

    ApiServiceProvider(AppComponent2 component) {  
      this.component = component;
    }

    @Override
    public LoyaltyCardDao get() {  
      return provideApiService();
    }

    public LoyaltyCardDao provideApiService() {  
      return Preconditions.checkNotNull(component.loyaltyCardDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. The setters reject null at once, and build rejects a missing
   * input with an IllegalStateException naming its type.
   */
  public static final class LoyaltyCardsMainComponentBuilder {
    private LoyaltyCardsMainModule module;
    private AppComponent2 utilsComponent;

    private LoyaltyCardsMainComponentBuilder() {  
    }

    /**
     * Example: builder().setModule(m).build() without setUtilsComponent throws an
     * IllegalStateException whose message names AppComponent2.
     */
    public LoyaltyCardsMainInjector build() {  
      if (module == null) {
        throw new IllegalStateException(LoyaltyCardsMainModule.class.getCanonicalName() + " must be set");
      }
      if (utilsComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new LoyaltyCardsMainComponent(this);
    }

    public LoyaltyCardsMainComponentBuilder setModule(LoyaltyCardsMainModule module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LoyaltyCardsMainComponentBuilder setUtilsComponent(AppComponent2 utilsComponent) {  
      this.utilsComponent = Preconditions.checkNotNull(utilsComponent);
      return this;
    }
  }
}
