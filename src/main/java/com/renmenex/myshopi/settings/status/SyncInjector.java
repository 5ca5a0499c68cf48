/*
 * Single entry point through which SyncFragment asks its component to fill its fields.
 */
package com.renmenex.myshopi.settings.status;

public interface SyncInjector {
  void inject(SyncFragment syncFragment);
}
