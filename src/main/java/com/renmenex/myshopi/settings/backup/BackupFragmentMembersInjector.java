/*
 * Injects a BackupFragment by writing its package-private presenter field from a provider, which
 * is why this class is in the same package.
 */
package com.renmenex.myshopi.settings.backup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupFragmentMembersInjector implements MembersInjector<BackupFragment> {
  private final Provider<BackupContract.BackupPresenter> presenterProvider;

  public BackupFragmentMembersInjector(Provider<BackupContract.BackupPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BackupFragment> create(Provider<BackupContract.BackupPresenter> presenterProvider) {
    return new BackupFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BackupFragment instance) {
    // A null fragment fails at once with NullPointerException; the constructor's assert checks its
    // argument only when JVM assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
