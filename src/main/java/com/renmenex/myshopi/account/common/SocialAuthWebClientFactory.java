/*
 * Dagger factory that creates a new SocialAuthWebClient, and so a new Retrofit instance, on every
 * get() call, using the current OkHttpClient from its provider.
 */
package com.renmenex.myshopi.account.common;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SocialAuthWebClientFactory implements Factory<SocialAuthWebClient> {
  private final Provider<OkHttpClient> clientProvider;

  public SocialAuthWebClientFactory(Provider<OkHttpClient> clientProvider) {
    // Checked only when assertions are enabled.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public SocialAuthWebClient get() {
    return new SocialAuthWebClient(clientProvider.get());
  }

  public static Factory<SocialAuthWebClient> create(Provider<OkHttpClient> clientProvider) {
    return new SocialAuthWebClientFactory(clientProvider);
  }
}
