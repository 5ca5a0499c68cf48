/*
 * Adapts BackupModule.providePresenter to a Factory. Each get calls the module again, so each get
 * yields a new presenter.
 */
package com.renmenex.myshopi.settings.backup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackupModule_ProvidePresenterFactory implements Factory<BackupContract.BackupPresenter> {
  private final BackupModule module;

  public BackupModule_ProvidePresenterFactory(BackupModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BackupContract.BackupPresenter get() {  
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BackupContract.BackupPresenter> create(BackupModule module) {  
    return new BackupModule_ProvidePresenterFactory(module);
  }
}
