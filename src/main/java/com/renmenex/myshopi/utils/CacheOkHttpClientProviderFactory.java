/*
 * Hands out the OkHttpClient built by AppModule.provideLoggingClient, calling the module again on
 * every get() and rejecting a null result with a NullPointerException.
 */
package com.renmenex.myshopi.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class CacheOkHttpClientProviderFactory
        implements Factory<OkHttpClient> {
  private final AppModule module;

  public CacheOkHttpClientProviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
            module.provideLoggingClient(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor; each call returns a separate factory bound to the
   * given module.
   */
  public static Factory<OkHttpClient> create(AppModule module) {
    return new CacheOkHttpClientProviderFactory(module);
  }
}
