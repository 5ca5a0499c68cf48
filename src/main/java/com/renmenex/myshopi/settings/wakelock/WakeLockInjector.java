/*
 * Single method through which WakeLockFragment asks its component to fill its presenter field.
 */
package com.renmenex.myshopi.settings.wakelock;

public interface WakeLockInjector {
  void inject(WakeLockFragment wakeLockFragment);
}
