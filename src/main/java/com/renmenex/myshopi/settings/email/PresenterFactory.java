/*
 * Builds the email screen presenter on each get by asking the module to create one. It first
 * fetches the current settings helper, ParameterDao, AppPreferences and view from their providers,
 * so no presenter is kept between calls. A null result from the module is rejected with
 * NullPointerException.
 */
package com.renmenex.myshopi.settings.email;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PresenterFactory implements Factory<EmailSubscriptionContract.Presenter> {
  private final EmailSubscriptionModule module;

  private final Provider<PreferencesHelper> settingsProvider;

  private final Provider<ParameterDao> apiProvider;

  private final Provider<AppPreferences> storageProvider;

  private final Provider<EmailSubscriptionContract.View2> viewProvider;

  /**
   * The asserts on null arguments only run when JVM assertions are enabled; otherwise they are
   * stored unchecked.
   */
  public PresenterFactory(EmailSubscriptionModule module,
      Provider<PreferencesHelper> settingsProvider, Provider<ParameterDao> apiProvider,
      Provider<AppPreferences> storageProvider, Provider<EmailSubscriptionContract.View2> viewProvider) {  
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public EmailSubscriptionContract.Presenter get() {  
    return providePresenter();
  }

  /**
   * Static creator used by DaggerEmailSubscriptionComponent.initialize, equivalent to calling the
   * constructor.
   */
  public static Factory<EmailSubscriptionContract.Presenter> create(
      EmailSubscriptionModule module,
      Provider<PreferencesHelper> settingsProvider,
      Provider<ParameterDao> apiProvider,
      Provider<AppPreferences> storageProvider,
      Provider<EmailSubscriptionContract.View2> viewProvider) {  
    return new PresenterFactory(
        module, settingsProvider, apiProvider, storageProvider, viewProvider);
  }

  /**
   * Each call resolves all four providers in turn and creates a new presenter from them.
   */
  public EmailSubscriptionContract.Presenter providePresenter() {
    return Preconditions.checkNotNull(
        module.createPresenter(
            settingsProvider.get(),
            apiProvider.get(),
            storageProvider.get(),
            viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
