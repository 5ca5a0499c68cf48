/*
 * Creates a LocationProvider by passing a ReactiveLocationProvider, AppPreferences and a
 * ParameterDao to AppModule.provideCommonCache. All three come from providers resolved on each
 * get(). The factory keeps no built instance, so every call reaches the module method again.
 */
package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.preferences.AppPreferences;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionProviderFactory
        implements Factory<LocationProvider> {
  private final AppModule module;

  /**
   * Despite the field name, this supplies the ReactiveLocationProvider, which is the module
   * method's first argument.
   */
  private final Provider<ReactiveLocationProvider> diskCacheProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ParameterDao> parameterDaoProvider;

  public SessionProviderFactory(AppModule module, Provider<ReactiveLocationProvider> diskCacheProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ParameterDao> parameterDaoProvider) {
    assert module != null;
    this.module = module;
    assert diskCacheProvider != null;
    this.diskCacheProvider = diskCacheProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert parameterDaoProvider != null;
    this.parameterDaoProvider = parameterDaoProvider;
  }

  @Override
  public LocationProvider get() {
    // Arguments are fetched in order: the location source, then the preferences, then the DAO. A
    // null return from provideCommonCache raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.provideCommonCache(diskCacheProvider.get(), appPreferencesProvider.get(), parameterDaoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(AppModule module, Provider<ReactiveLocationProvider> diskCacheProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ParameterDao> parameterDaoProvider) {
    return new SessionProviderFactory(module, diskCacheProvider, appPreferencesProvider, parameterDaoProvider);
  }
}
