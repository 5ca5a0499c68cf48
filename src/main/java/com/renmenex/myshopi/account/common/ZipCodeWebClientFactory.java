/*
 * Dagger factory that creates a new ZipCodeWebClient on each get() call. Each call therefore
 * re-reads the configured base URL through a fresh ParameterDao from its provider.
 */
package com.renmenex.myshopi.account.common;

import okhttp3.OkHttpClient;

import com.renmenex.myshopi.database.dao.ParameterDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZipCodeWebClientFactory implements Factory<ZipCodeWebClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ParameterDao> configProvider;

  public ZipCodeWebClientFactory(
      Provider<OkHttpClient> clientProvider, Provider<ParameterDao> configProvider) {
    // Enforced only when assertions are enabled.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public ZipCodeWebClient get() {
    return new ZipCodeWebClient(clientProvider.get(), configProvider.get());
  }

  public static Factory<ZipCodeWebClient> create(
      Provider<OkHttpClient> clientProvider, Provider<ParameterDao> configProvider) {
    return new ZipCodeWebClientFactory(clientProvider, configProvider);
  }
}
