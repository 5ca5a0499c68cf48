/*
 * Dagger factory that creates a new AccountWebClient on each get() call. Because the constructor
 * reads the base URL, every call also re-reads the configuration from the parameter provider.
 */
package com.renmenex.myshopi.account.common;

import okhttp3.OkHttpClient;

import com.renmenex.myshopi.database.dao.ParameterDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountWebClientFactory implements Factory<AccountWebClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ParameterDao> configProvider;

  public AccountWebClientFactory(
      Provider<OkHttpClient> clientProvider, Provider<ParameterDao> configProvider) {
    // Enforced only when assertions are enabled.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public AccountWebClient get() {
    return new AccountWebClient(clientProvider.get(), configProvider.get());
  }

  public static Factory<AccountWebClient> create(
      Provider<OkHttpClient> clientProvider, Provider<ParameterDao> configProvider) {
    return new AccountWebClientFactory(clientProvider, configProvider);
  }
}
