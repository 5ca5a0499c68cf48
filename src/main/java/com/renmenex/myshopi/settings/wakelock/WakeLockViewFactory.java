/*
 * Exposes the view stored in WakeLockModule as a Provider, so the presenter factory can take it as
 * a dependency; a null view makes get() throw NullPointerException with the message shown.
 */
package com.renmenex.myshopi.settings.wakelock;

import com.renmenex.myshopi.settings.wakelock.WakeLockContract.WakeLockView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WakeLockViewFactory implements Factory<WakeLockView> {
  private final WakeLockModule module;

  public WakeLockViewFactory(WakeLockModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WakeLockView get() {
    return provideView();
  }

  public WakeLockView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WakeLockView> create(WakeLockModule module) {
    return new WakeLockViewFactory(module);
  }
}
