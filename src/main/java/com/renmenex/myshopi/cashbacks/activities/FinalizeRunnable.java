/*
 * Packs a call to onFinalizeResult, with a success flag fixed at creation, into a Runnable, so the
 * result is delivered on whatever thread later runs it.
 */
package com.renmenex.myshopi.cashbacks.activities;

final class FinalizeRunnable implements Runnable {
  private final Finalize target;

  private final boolean success;

  private FinalizeRunnable(Finalize target, boolean success) {
    this.target = target;
    this.success = success;
  }

  public static Runnable create(Finalize target, boolean success) {
    return new FinalizeRunnable(target, success);
  }

  @Override
  public void run() {
    target.onFinalizeResult(success);
  }
}
