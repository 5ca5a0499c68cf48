/*
 * Adapts a Shares instance to a dialog click listener: each button click passes the dialog and the
 * clicked button index straight on to Shares.requestPermissionAfterRationale.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class ShareCancelClickListener implements DialogInterface.OnClickListener {

  private final Shares shares;

  private ShareCancelClickListener(final Shares shares) {
    this.shares = shares;
  }

  /**
   * The constructor is private, so callers get instances only through this factory, typed as the
   * plain interface.
   */
  public static DialogInterface.OnClickListener create(final Shares shares) {
    return new ShareCancelClickListener(shares);
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    this.shares.requestPermissionAfterRationale(dialog, which);
  }
}
