/*
 * Callable adapter that ConnectionInfo.observeConnectivity uses to run loadSyncFlag, rethrowing
 * any exception unchanged.
 */
package com.renmenex.myshopi.utils;

import java.util.concurrent.Callable;

@SuppressWarnings("ALL")
final class SyncStateCallable implements Callable<Boolean> {
  private final ConnectionInfo owner;

  private SyncStateCallable(ConnectionInfo owner) {  
    this.owner = owner;
  }

  @Override
  public Boolean call() {  
    try {
      return owner.loadSyncFlag();
    } catch (Exception exception) {
      throw rethrowUnchecked(exception);
    }
  }

  public static Callable<Boolean> create(ConnectionInfo owner) {  
    return new SyncStateCallable(owner);
  }

  /**
   * Rethrows the given throwable without having to declare it.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T { 
    // The generic cast is erased, so no cast check happens and the original checked exception
    // propagates; this method never returns normally.
    throw ((T) exception);
  }
}
