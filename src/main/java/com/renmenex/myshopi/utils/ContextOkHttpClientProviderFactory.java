/*
 * Builds an OkHttpClient through AppModule.provideDeviceClient, passing the Context the injected
 * provider returns when get() runs. Nothing is cached here, so every get() calls the module method
 * again.
 */
package com.renmenex.myshopi.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ContextOkHttpClientProviderFactory
        implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextOkHttpClientProviderFactory(AppModule module, Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
            module.provideDeviceClient(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<Context> contextProvider) {
    return new ContextOkHttpClientProviderFactory(module, contextProvider);
  }
}
