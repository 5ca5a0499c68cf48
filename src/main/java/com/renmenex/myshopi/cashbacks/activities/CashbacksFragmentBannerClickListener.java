/*
 * Captures an adapter and one Banner at creation and, on each click, hands both the banner and the
 * clicked view to the adapter's onBannerClick, so each banner view needs its own listener created
 * with its own Banner.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

import com.renmenex.myshopi.cashbacks.models.Banner;

final class CashbacksFragmentBannerClickListener implements View.OnClickListener {
  private final CashbacksFragment.CashbackAdapter handler;

  private final Banner banner;

  private CashbacksFragmentBannerClickListener(CashbacksFragment.CashbackAdapter handler, Banner banner) {
    this.handler = handler;
    this.banner = banner;
  }

  public static View.OnClickListener create(CashbacksFragment.CashbackAdapter handler, Banner banner) {
    return new CashbacksFragmentBannerClickListener(handler, banner);
  }

  @Override
  public void onClick(final View view) {
    handler.onBannerClick(banner, view);
  }
}
