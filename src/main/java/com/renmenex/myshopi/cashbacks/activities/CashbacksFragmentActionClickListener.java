/*
 * Binds a click on a view to the given CashbacksFragment.CashbackAdapter, passing the clicked view
 * to its onCashbackClick; the adapter is captured at creation and never changes.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

final class CashbacksFragmentActionClickListener implements View.OnClickListener {
  private final CashbacksFragment.CashbackAdapter handler;

  private CashbacksFragmentActionClickListener(CashbacksFragment.CashbackAdapter handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(CashbacksFragment.CashbackAdapter handler) {
    return new CashbacksFragmentActionClickListener(handler);
  }

  @Override
  public void onClick(final View view) {
    handler.onCashbackClick(view);
  }
}
