/*
 * Produces a SubscribeService by calling AppModule.provideNotificationService with an OkHttpClient
 * and a ParameterDao, each taken from its provider when get() is called. Several factories here
 * supply OkHttpClient, so the client this one receives depends on which provider was passed in at
 * construction. A null result from the module becomes a NullPointerException.
 */
package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.notifications.SubscribeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NotificationServiceProviderFactory
        implements Factory<SubscribeService> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ParameterDao> parameterDaoProvider;

  public NotificationServiceProviderFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ParameterDao> parameterDaoProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert parameterDaoProvider != null;
    this.parameterDaoProvider = parameterDaoProvider;
  }

  @Override
  public SubscribeService get() {
    // Java evaluates arguments left to right, so the OkHttpClient provider is queried before the
    // ParameterDao provider.
    return Preconditions.checkNotNull(
            module.provideNotificationService(okHttpClientProvider.get(), parameterDaoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscribeService> create(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ParameterDao> parameterDaoProvider) {
    return new NotificationServiceProviderFactory(module, okHttpClientProvider, parameterDaoProvider);
  }
}
