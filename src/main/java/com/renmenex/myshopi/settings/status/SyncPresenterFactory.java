/*
 * Adapts SyncModule.providePresenter to a Provider. Each get() pulls one value from each of the
 * four dependency providers and passes them to the module in the order connection info, personal
 * info access, preferences, preferences helper. A null result from the module is turned into a
 * NullPointerException with the message shown, so get() returns a presenter or throws.
 */
package com.renmenex.myshopi.settings.status;

import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.status.SyncContract.SyncPresenter;
import com.renmenex.myshopi.utils.ConnectionInfo;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncPresenterFactory implements Factory<SyncPresenter> {
  private final SyncModule module;

  private final Provider<ConnectionInfo> syncHelperProvider;

  private final Provider<PersonalInfoDataAccess> dbProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<PreferencesHelper> connectionProvider;

  public SyncPresenterFactory(
      SyncModule module,
      Provider<ConnectionInfo> syncHelperProvider,
      Provider<PersonalInfoDataAccess> dbProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<PreferencesHelper> connectionProvider) {
    assert module != null;
    this.module = module;
    assert syncHelperProvider != null;
    this.syncHelperProvider = syncHelperProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public SyncPresenter get() {
    return providePresenter();
  }

  /**
   * Java evaluates the four get() arguments left to right, so the app component lookups run in
   * that order before the module is called.
   */
  public SyncPresenter providePresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            syncHelperProvider.get(), dbProvider.get(), settingsProvider.get(), connectionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by SyncComponent; it does the same as calling the constructor.
   */
  public static Factory<SyncPresenter> create(
      SyncModule module,
      Provider<ConnectionInfo> syncHelperProvider,
      Provider<PersonalInfoDataAccess> dbProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<PreferencesHelper> connectionProvider) {
    return new SyncPresenterFactory(
        module, syncHelperProvider, dbProvider, settingsProvider, connectionProvider);
  }
}
