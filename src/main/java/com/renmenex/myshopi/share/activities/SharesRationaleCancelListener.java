/*
 * Cancel listener for the Shares rationale dialog; a press calls onRationaleCancel, which keeps
 * the switcher's second child visible and dismisses the dialog.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class SharesRationaleCancelListener implements DialogInterface.OnClickListener
{
    private final Shares shares;

    private SharesRationaleCancelListener(Shares shares)
    {
        this.shares = shares;
    }

    public static DialogInterface.OnClickListener create(Shares shares)
    {
        return new SharesRationaleCancelListener(shares);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        shares.onRationaleCancel(dialog, which);
    }
}
