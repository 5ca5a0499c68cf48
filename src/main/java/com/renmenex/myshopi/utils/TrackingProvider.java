package com.renmenex.myshopi.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get calls the module's provideDiskCache with the provided context. A null result throws
 * instead of being returned.
 */
@SuppressWarnings("ALL")
public final class TrackingProvider implements Factory<d.a.a.a.a_2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public TrackingProvider(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public d.a.a.a.a_2 get() {  
    return Preconditions.checkNotNull(module.provideDiskCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<d.a.a.a.a_2> create(AppModule module, Provider<Context> contextProvider) {  
    return new TrackingProvider(module, contextProvider);
  }
}
