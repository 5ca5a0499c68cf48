/*
 * Dialog button listener that remembers one Share and passes it to Shares.removeMember when
 * pressed; Shares builds a new one for each confirmation dialog, so the member shown in that
 * dialog is the one removed.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

import com.renmenex.myshopi.share.models.Share;

final class ShareItemClickListener implements DialogInterface.OnClickListener
{
    private final Shares shares;
    private final Share share;

    private ShareItemClickListener(Shares shares, Share share)
    {
        this.shares = shares;
        this.share = share;
    }

    public static DialogInterface.OnClickListener create(Shares shares, Share share)
    {
        return new ShareItemClickListener(shares, share);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        shares.removeMember(share, dialog, which);
    }
}
