/*
 * Adapts a Shares.MemberAdapter to a view click listener: each click passes the clicked view to
 * the adapter's onDeleteClick.
 */
package com.renmenex.myshopi.share.activities;

import android.view.View;

final class ShareViewClickListener implements View.OnClickListener {

  private final Shares.MemberAdapter shares;

  private ShareViewClickListener(final Shares.MemberAdapter shares) {
    this.shares = shares;
  }

  /**
   * The constructor is private, so callers get instances only through this factory.
   */
  public static View.OnClickListener create(final Shares.MemberAdapter shares) {
    return new ShareViewClickListener(shares);
  }

  @Override
  public void onClick(final View view) {
    this.shares.onDeleteClick(view);
  }
}
