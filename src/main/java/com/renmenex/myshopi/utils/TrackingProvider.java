/*
 * Dagger factory for ReactiveLocationProvider. Each get() takes a Context from its provider,
 * passes it to AppModule.provideDiskCache and returns the result; nothing is cached here.
 */
package com.renmenex.myshopi.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class TrackingProvider implements Factory<pl.charmas.android.reactivelocation.ReactiveLocationProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public TrackingProvider(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public pl.charmas.android.reactivelocation.ReactiveLocationProvider get() {  
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDiskCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<pl.charmas.android.reactivelocation.ReactiveLocationProvider> create(AppModule module, Provider<Context> contextProvider) {  
    return new TrackingProvider(module, contextProvider);
  }
}
