/*
 * Sets the presenter field of a WakeLockFragment from a provider; WakeLockComponent builds one in
 * initialize and runs it on each inject, and each run gets a new WakeLockPresenterImpl.
 */
package com.renmenex.myshopi.settings.wakelock;

import com.renmenex.myshopi.settings.wakelock.WakeLockContract.WakeLockPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WakeLockFragmentInjector implements MembersInjector<WakeLockFragment> {
  private final Provider<WakeLockPresenter> presenterProvider;

  public WakeLockFragmentInjector(Provider<WakeLockPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WakeLockFragment> create(
      Provider<WakeLockPresenter> presenterProvider) {
    return new WakeLockFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WakeLockFragment instance) {
    // Rejects a null target before the provider is asked, so no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
