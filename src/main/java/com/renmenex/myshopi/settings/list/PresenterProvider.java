/*
 * Produces the settings list presenter by reading one value from each of five providers and
 * passing them to PreferenceListModule.providePresenter in its parameter order: helpers, data
 * helper, account service, preferences, then view. Nothing is cached, so every get builds a new
 * presenter and queries each upstream provider again. The constructor's null checks are assertions
 * and only act when assertions are enabled.
 */
package com.renmenex.myshopi.settings.list;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.list.PreferenceListContract.Presenter;
import com.renmenex.myshopi.settings.list.PreferenceListContract.View2;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<Presenter> {
  private final PreferenceListModule module;
  private final Provider<PreferencesHelper> settingsProvider;
  private final Provider<DataHelper> preferencesProvider;
  private final Provider<AccountService> accountProvider;
  private final Provider<AppPreferences> userProvider;
  private final Provider<View2> viewProvider;

  public PresenterProvider(
      PreferenceListModule module,
      Provider<PreferencesHelper> settingsProvider,
      Provider<DataHelper> preferencesProvider,
      Provider<AccountService> accountProvider,
      Provider<AppPreferences> userProvider,
      Provider<View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public Presenter get() {
    // The providers are read here, at call time rather than when this factory is built, so the app
    // component is asked once per presenter. A null result from the module fails with the given
    // message.
    return Preconditions.checkNotNull(
        module.providePresenter(
            settingsProvider.get(),
            preferencesProvider.get(),
            accountProvider.get(),
            userProvider.get(),
            viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory the component uses; it simply calls the constructor with the same six
   * arguments.
   */
  public static Factory<Presenter> create(
      PreferenceListModule module,
      Provider<PreferencesHelper> settingsProvider,
      Provider<DataHelper> preferencesProvider,
      Provider<AccountService> accountProvider,
      Provider<AppPreferences> userProvider,
      Provider<View2> viewProvider) {
    return new PresenterProvider(
        module, settingsProvider, preferencesProvider, accountProvider, userProvider, viewProvider);
  }
}
