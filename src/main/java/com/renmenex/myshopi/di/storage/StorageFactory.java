/*
 * Supplies the storage Callback from StorageModule.createStorage. The module is called on every
 * get, nothing is cached, and a null result throws a NullPointerException with the message below.
 */
package com.renmenex.myshopi.di.storage;

import com.renmenex.myshopi.callbacks.Callback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the storage module.
 *
 */
public final class StorageFactory implements Factory<Callback> {
  private final StorageModule module;

  public StorageFactory(StorageModule module) {
    // Checked only with assertions enabled, so a null module otherwise fails on the first get
    // instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public Callback get() {
    return createStorage();
  }

  public Callback createStorage() {

      return Preconditions.checkNotNull(this.module.createStorage(),
        "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<Callback> create(StorageModule module) {
      return new StorageFactory(module);
  }
}
