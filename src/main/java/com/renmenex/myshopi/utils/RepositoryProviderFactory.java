/*
 * Supplies a NearestZipcodeRemote by passing an OkHttpClient and a ParameterDao to
 * AppModule.provideCommonService. Its result type is what ApiClientProviderFactory asks its remote
 * provider for. A graph that links the two therefore builds the remote here before building the
 * repository there.
 */
package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.common.location.NearestZipcodeRemote;
import com.renmenex.myshopi.database.dao.ParameterDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RepositoryProviderFactory
        implements Factory<NearestZipcodeRemote> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ParameterDao> parameterDaoProvider;

  public RepositoryProviderFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ParameterDao> parameterDaoProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert parameterDaoProvider != null;
    this.parameterDaoProvider = parameterDaoProvider;
  }

  @Override
  public NearestZipcodeRemote get() {
    // Both providers are called on every get(), so the module receives whatever they return at
    // that moment; a null result raises a NullPointerException.
    return Preconditions.checkNotNull(
            module.provideCommonService(okHttpClientProvider.get(), parameterDaoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearestZipcodeRemote> create(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ParameterDao> parameterDaoProvider) {
    return new RepositoryProviderFactory(module, okHttpClientProvider, parameterDaoProvider);
  }
}
