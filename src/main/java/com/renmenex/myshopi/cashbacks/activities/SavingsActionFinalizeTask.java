/*
 * Holds a SavingsActionFinalize and a success flag and, when run, reports that flag to
 * onSavingsActionFinalizeResult, so the outcome reaches whatever thread or queue later runs the
 * Runnable.
 */
package com.renmenex.myshopi.cashbacks.activities;

final class SavingsActionFinalizeTask implements Runnable {
  private final SavingsActionFinalize target;

  private final boolean success;

  private SavingsActionFinalizeTask(SavingsActionFinalize target, boolean success) {
    this.target = target;
    this.success = success;
  }

  public static Runnable create(SavingsActionFinalize target, boolean success) {
    return new SavingsActionFinalizeTask(target, success);
  }

  @Override
  public void run() {
    target.onSavingsActionFinalizeResult(success);
  }
}
