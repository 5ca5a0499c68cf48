package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

/**
 * A click here requests READ_CONTACTS again. Shares attaches it to the rationale dialog's positive
 * button.
 */
final class ShareCancelClickListener implements DialogInterface.OnClickListener
{
    private final Shares shares;

    private ShareCancelClickListener(Shares shares)
    {
        this.shares = shares;
    }

    public static DialogInterface.OnClickListener create(Shares shares)
    {
        return new ShareCancelClickListener(shares);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        shares.requestPermissionAfterRationale(dialog, which);
    }
}
