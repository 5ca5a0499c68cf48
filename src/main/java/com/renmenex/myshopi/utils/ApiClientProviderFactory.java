/*
 * Supplies a NearestZipcodeRepository to Dagger through AppModule.provideNearestZipcodeRepository,
 * passing it the NearestZipcodeRemote that the injected provider returns at that moment. The
 * factory keeps no built instance, so each get() calls the module method again.
 */
package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.common.location.NearestZipcodeRemote;
import com.renmenex.myshopi.common.location.NearestZipcodeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientProviderFactory
        implements Factory<NearestZipcodeRepository> {
  private final AppModule module;

  private final Provider<NearestZipcodeRemote> remoteProvider;

  public ApiClientProviderFactory(AppModule module, Provider<NearestZipcodeRemote> remoteProvider) {
    assert module != null;
    this.module = module;
    assert remoteProvider != null;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public NearestZipcodeRepository get() {
    // If the module method returns null, this throws a NullPointerException with the given message
    // instead of injecting null.
    return Preconditions.checkNotNull(
            module.provideNearestZipcodeRepository(remoteProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearestZipcodeRepository> create(AppModule module, Provider<NearestZipcodeRemote> remoteProvider) {
    return new ApiClientProviderFactory(module, remoteProvider);
  }
}
