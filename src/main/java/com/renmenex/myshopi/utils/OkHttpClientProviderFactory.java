/*
 * Hands out the OkHttpClient from AppModule.provideAuthenticatedClient, making one module call per
 * get() and rejecting a null result with Preconditions.checkNotNull.
 */
package com.renmenex.myshopi.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientProviderFactory
        implements Factory<OkHttpClient> {
  private final AppModule module;

  public OkHttpClientProviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
            module.provideAuthenticatedClient(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that matches the constructor and returns the factory typed as
   * Factory<OkHttpClient>.
   */
  public static Factory<OkHttpClient> create(AppModule module) {
    return new OkHttpClientProviderFactory(module);
  }
}
