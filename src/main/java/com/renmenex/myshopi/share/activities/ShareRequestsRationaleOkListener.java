/*
 * Used by ShareRequests as the rationale dialog's OK button; a press calls
 * requestPermissionAfterRationale, which asks the system for READ_CONTACTS with request code 1.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class ShareRequestsRationaleOkListener implements DialogInterface.OnClickListener
{
    private final ShareRequests requests;

    private ShareRequestsRationaleOkListener(ShareRequests requests)
    {
        this.requests = requests;
    }

    public static DialogInterface.OnClickListener create(ShareRequests requests)
    {
        return new ShareRequestsRationaleOkListener(requests);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        requests.requestPermissionAfterRationale(dialog, which);
    }
}
