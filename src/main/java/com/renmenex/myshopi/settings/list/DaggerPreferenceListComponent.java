/*
 * Wires the settings list screen together. The builder collects an app-level component and a
 * PreferenceListModule, initialize chains providers from both into a presenter factory, and inject
 * hands that factory's result to the activity through a members injector. Each of the four nested
 * providers forwards to one accessor of the app-level component on every get. Nothing is cached
 * here, so each injection builds a fresh presenter with whatever the app component returns at that
 * moment. Both builder setters must be called before build, in either order.
 */
package com.renmenex.myshopi.settings.list;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceListComponent implements PreferenceListComponent {
  private Provider<PreferencesHelper> settingsProvider;
  private Provider<DataHelper> preferencesProvider;
  private Provider<AccountService> accountProvider;
  private Provider<AppPreferences> userProvider;
  private Provider<PreferenceListContract.View2> viewProvider;
  private Provider<PreferenceListContract.Presenter> presenterProvider;
  private MembersInjector<PreferenceListActivity>
      membersInjector;

  private DaggerPreferenceListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four app-level providers and the view provider are created first because the presenter
   * factory takes them as arguments. The members injector comes last since it needs only the
   * presenter factory.
   */
  private void initialize(final Builder builder) {

    this.settingsProvider = new SettingsProvider(builder.appComponent);
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);
    this.accountProvider = new AccountProvider(builder.appComponent);
    this.userProvider = new UserProvider(builder.appComponent);
    this.viewProvider = ViewProvider.create(builder.preferenceListModule);
    this.presenterProvider =
        PresenterProvider.create(
            builder.preferenceListModule,
            settingsProvider,
            preferencesProvider,
            accountProvider,
            userProvider,
            viewProvider);
    this.membersInjector = PreferenceListMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PreferenceListActivity activity) {
    // Assigns the activity's presenter field. It must run before the activity first touches
    // presenter.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PreferenceListModule preferenceListModule;
    private AppComponent2 appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type when either setter was never called, so
     * a half-configured component cannot be built.
     */
    public PreferenceListComponent build() {
      if (preferenceListModule == null) {
        throw new IllegalStateException(
            PreferenceListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerPreferenceListComponent(this);
    }

    public Builder preferenceListModule(PreferenceListModule preferenceListModule) {
      // A null argument is rejected here, so build's own null checks only catch setters that were
      // skipped.
      this.preferenceListModule = Preconditions.checkNotNull(preferenceListModule);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls the app component's settings accessor on every get and fails with the given message if
   * it returns null. The three providers below follow the same pattern with accountService,
   * dataHelper and preferencesHelper.
   */
  private static class UserProvider implements Provider<AppPreferences> {
    private final AppComponent2 appComponent;

    UserProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(
        appComponent.settings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AccountProvider implements Provider<AccountService> {
    private final AppComponent2 appComponent;

    AccountProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountService get() {
      return Preconditions.checkNotNull(
        appComponent.accountService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferencesProvider implements Provider<DataHelper> {
    private final AppComponent2 appComponent;

    PreferencesProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataHelper get() {
      return Preconditions.checkNotNull(
        appComponent.dataHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsProvider implements Provider<PreferencesHelper> {
    private final AppComponent2 appComponent;

    SettingsProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(
        appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
