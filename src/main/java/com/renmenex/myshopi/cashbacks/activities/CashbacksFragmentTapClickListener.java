/*
 * Forwards each click, with the clicked view, to onNewsletterClick on the captured
 * CashbacksFragment.CashbackAdapter; it keeps no state beyond that adapter reference.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

final class CashbacksFragmentTapClickListener implements View.OnClickListener {
  private final CashbacksFragment.CashbackAdapter handler;

  private CashbacksFragmentTapClickListener(CashbacksFragment.CashbackAdapter handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(CashbacksFragment.CashbackAdapter handler) {
    return new CashbacksFragmentTapClickListener(handler);
  }

  @Override
  public void onClick(final View view) {
    handler.onNewsletterClick(view);
  }
}
