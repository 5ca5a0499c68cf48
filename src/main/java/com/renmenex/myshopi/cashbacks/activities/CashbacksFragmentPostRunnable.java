/*
 * Wraps a later call to fragment.handlePosition(position) as a Runnable; both the fragment and the
 * index are captured at creation, so the call uses that same index no matter when it runs.
 */
package com.renmenex.myshopi.cashbacks.activities;

final class CashbacksFragmentPostRunnable implements Runnable {
  private final CashbacksFragment fragment;

  private final int position;

  private CashbacksFragmentPostRunnable(CashbacksFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  public static Runnable create(CashbacksFragment fragment, int position) {
    return new CashbacksFragmentPostRunnable(fragment, position);
  }

  @Override
  public void run() {
    fragment.handlePosition(position);
  }
}
