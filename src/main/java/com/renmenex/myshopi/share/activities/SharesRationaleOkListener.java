/*
 * OK listener for the Shares rationale dialog; a press calls requestPermissionAfterRationale, and
 * Shares.onRequestPermissionsResult handles the answer under request code 1.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class SharesRationaleOkListener implements DialogInterface.OnClickListener
{
    private final Shares shares;

    private SharesRationaleOkListener(Shares shares)
    {
        this.shares = shares;
    }

    public static DialogInterface.OnClickListener create(Shares shares)
    {
        return new SharesRationaleOkListener(shares);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        shares.requestPermissionAfterRationale(dialog, which);
    }
}
