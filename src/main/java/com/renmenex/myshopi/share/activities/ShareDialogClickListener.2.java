/*
 * Adapts a Shares instance to a dialog click listener: each button click passes the dialog and the
 * clicked button index straight on to Shares.deleteShoppingList.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class ShareDialogClickListener implements DialogInterface.OnClickListener {

  private final Shares shares;

  private ShareDialogClickListener(final Shares shares) {
    this.shares = shares;
  }

  /**
   * The constructor is private, so callers get instances only through this factory, typed as the
   * plain interface.
   */
  public static DialogInterface.OnClickListener create(final Shares shares) {
    return new ShareDialogClickListener(shares);
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    this.shares.deleteShoppingList(dialog, which);
  }
}
