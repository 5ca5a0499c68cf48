/*
 * Supplies the AppCallbacks from NetworkModule.createNetwork. Both get and create call the module
 * on every request without caching, and a null result fails at once with a NullPointerException.
 */
package com.renmenex.myshopi.di.network;

import com.renmenex.myshopi.callbacks2.AppCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the network module.
 *
 */
public final class NetworkFactory implements Factory<AppCallbacks> {
  private final NetworkModule module;

  public NetworkFactory(NetworkModule module) {
    // The assert runs only when assertions are enabled. Otherwise a null module shows up later, as
    // a NullPointerException inside create.
    assert module != null;
    this.module = module;
  }

  @Override
  public AppCallbacks get() {
    return create();
  }

  public AppCallbacks create() {
    return Preconditions.checkNotNull(module.createNetwork(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppCallbacks> create(NetworkModule module) {
    return new NetworkFactory(module);
  }
}
