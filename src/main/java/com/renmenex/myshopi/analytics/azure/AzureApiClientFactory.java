package com.renmenex.myshopi.analytics.azure;

import okhttp3.OkHttpClient;

import com.renmenex.myshopi.database.dao.ParameterDao;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new AzureApiClient on each get() from the current OkHttpClient and ParameterDao.
 */
public final class AzureApiClientFactory implements Factory<AzureApiClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ParameterDao> configProvider;

  public AzureApiClientFactory(
      Provider<OkHttpClient> clientProvider, Provider<ParameterDao> configProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public AzureApiClient get() {
    return new AzureApiClient(clientProvider.get(), configProvider.get());
  }

  public static Factory<AzureApiClient> create(
      Provider<OkHttpClient> clientProvider, Provider<ParameterDao> configProvider) {
    return new AzureApiClientFactory(clientProvider, configProvider);
  }
}
