/*
 * Dagger factory that builds an SdkInitializer on each get call by passing the provided
 * Application into SdkModule. The constructor's asserts reject null arguments only when assertions
 * are enabled. A null from the module fails with the Preconditions message instead of being
 * returned.
 */
package com.renmenex.myshopi.modules.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkModuleFactory implements Factory<SdkInitializer> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  public SdkModuleFactory(SdkModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SdkInitializer get() {
    return provideInitializer();
  }

  /**
   * Nothing is cached here, so every call asks the module again and gets a new B4sSdkInitializer.
   */
  public SdkInitializer provideInitializer() {
    return Preconditions.checkNotNull(
        module.provideInitializer(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SdkInitializer> create(SdkModule module, Provider<Application> applicationProvider) {
    return new SdkModuleFactory(module, applicationProvider);
  }
}
