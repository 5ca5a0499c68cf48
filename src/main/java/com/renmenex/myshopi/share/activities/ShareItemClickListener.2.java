/*
 * Adapts a Shares instance to a dialog click listener that also carries one Share. Each click
 * passes that Share, the dialog and the clicked button index to Shares.removeMember.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

import com.renmenex.myshopi.share.models.Share;

final class ShareItemClickListener implements DialogInterface.OnClickListener {

  private final Shares shares;
  /**
   * Captured when the listener is created, so every click of this dialog acts on the same member.
   */
  private final Share share;

  private ShareItemClickListener(final Shares shares, final Share share) {
    this.shares = shares;
    this.share = share;
  }

  public static DialogInterface.OnClickListener create(final Shares shares, final Share share) {
    return new ShareItemClickListener(shares, share);
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    this.shares.removeMember(this.share, dialog, which);
  }
}
