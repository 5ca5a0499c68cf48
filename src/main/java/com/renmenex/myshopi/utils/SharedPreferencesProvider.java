/*
 * Dagger factory for SharedPreferences. Each get() takes a Context from its provider, passes it to
 * AppModule.provideSharedPreferences and returns the result; nothing is cached here.
 */
package com.renmenex.myshopi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesProvider(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {  
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module, Provider<Context> contextProvider) {  
    return new SharedPreferencesProvider(module, contextProvider);
  }
}
