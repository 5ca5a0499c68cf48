/*
 * Wires the sync status screen: a builder collects a SyncModule and an AppComponent2, and
 * initialize chains providers that end in a members injector for SyncFragment. Six nested
 * factories each ask the app component for one dependency on every get() and turn a null answer
 * into a NullPointerException carrying the given message. The presenter provider combines the
 * module with four of those dependency providers. inject hands the fragment to
 * SyncFragmentInjector, which fills its presenter and info fields. Both builder setters must be
 * called before build, or build throws IllegalStateException.
 */
package com.renmenex.myshopi.settings.status;

import android.content.Context;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.status.SyncContract.SyncPresenter;
import com.renmenex.myshopi.utils.AppComponent2;
import com.renmenex.myshopi.utils.AppInfoFactory;
import com.renmenex.myshopi.utils.ConnectionInfo;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncComponent implements SyncInjector {
  private Provider<Context> contextProvider;

  private Provider<NetworkChecker> helperProvider;

  private Provider<ConnectionInfo> syncHelperProvider;

  private Provider<PersonalInfoDataAccess> dbProvider;

  private Provider<AppPreferences> settingsProvider;

  private Provider<PreferencesHelper> connectionProvider;

  private Provider<SyncPresenter> presenterProvider;

  private Provider<ParameterDao> infoProvider;

  private MembersInjector<SyncFragment> membersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that both the module and the
   * app component are set.
   */
  private SyncComponent(final Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every factory captures the provider fields as they stand when it is created, so
   * each field must be assigned before a later line passes it on, or a null provider would be
   * stored. The factories shown here only store their inputs; the app component is asked for
   * values when inject runs.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextFactory(builder.appComponent);
    this.helperProvider = new HelperProviderFactory(builder.appComponent);
    // Built from the context and network checker providers, so it must come after both of them.
    this.syncHelperProvider = AppInfoFactory.create(contextProvider, helperProvider);
    this.dbProvider = new DatabaseProviderFactory(builder.appComponent);
    this.settingsProvider = new SettingsProviderFactory(builder.appComponent);
    this.connectionProvider = new ConnectionProviderFactory(builder.appComponent);
    // The module supplies the view the presenter reports to, and the four providers supply its
    // helpers each time get() is called.
    this.presenterProvider =
        SyncPresenterFactory.create(
            builder.module,
            syncHelperProvider,
            dbProvider,
            settingsProvider,
            connectionProvider);
    this.infoProvider = new InfoProviderFactory(builder.appComponent);
    // The fragment itself receives only a presenter and a ParameterDao; context, network checker,
    // database access and preferences reach it only through the presenter chain.
    this.membersInjector = SyncFragmentInjector.create(presenterProvider, infoProvider);
  }

  @Override
  public void inject(SyncFragment infoFragment) {
    // Every call asks the providers afresh, and the presenter chain ends in a new
    // SyncStatusPresenter, so injecting the same fragment twice gives it a second presenter.
    membersInjector.injectMembers(infoFragment);
  }

  /**
   * Adapts the app component's context() to a Provider; get() delegates to provideContext, and the
   * factories below follow the same pattern for their own dependency.
   */
  private static class ContextFactory implements Provider<Context> {
    private final AppComponent2 component;

    ContextFactory(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return provideContext();
    }

    public Context provideContext() {
      return Preconditions.checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HelperProviderFactory implements Provider<NetworkChecker> {
    private final AppComponent2 component;

    HelperProviderFactory(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public NetworkChecker get() {
      return provideHelper();
    }

    public NetworkChecker provideHelper() {
      return Preconditions.checkNotNull(component.networkChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DatabaseProviderFactory
      implements Provider<PersonalInfoDataAccess> {
    private final AppComponent2 component;

    DatabaseProviderFactory(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public PersonalInfoDataAccess get() {
      return provideDatabase();
    }

    public PersonalInfoDataAccess provideDatabase() {
      return Preconditions.checkNotNull(component.personalInfoDataAccess(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsProviderFactory implements Provider<AppPreferences> {
    private final AppComponent2 component;

    SettingsProviderFactory(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public AppPreferences get() {
      return provideSettings();
    }

    public AppPreferences provideSettings() {
      return Preconditions.checkNotNull(component.settings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConnectionProviderFactory implements Provider<PreferencesHelper> {
    private final AppComponent2 component;

    ConnectionProviderFactory(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public PreferencesHelper get() {
      return provideConnection();
    }

    public PreferencesHelper provideConnection() {
      return Preconditions.checkNotNull(component.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class InfoProviderFactory implements Provider<ParameterDao> {
    private final AppComponent2 component;

    InfoProviderFactory(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public ParameterDao get() {
      return provideInfo();
    }

    public ParameterDao provideInfo() {
      return Preconditions.checkNotNull(component.parameterDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two inputs; the setters reject null at once with NullPointerException, and build
   * rejects a missing input with IllegalStateException naming the missing type.
   */
  public static final class Builder {
    private SyncModule module;

    private AppComponent2 appComponent;

    private Builder() {
    }

    public SyncInjector build() {
      if (module == null) {
        throw new IllegalStateException(SyncModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new SyncComponent(this);
    }

    public Builder setSyncModule(SyncModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
