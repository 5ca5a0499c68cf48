/*
 * Dialog button listener bound to one ShareRequests; a press calls closeActivity, which finishes
 * that screen, and ShareRequests uses it as the rationale dialog's Cancel button.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class ShareRequestsRationaleCancelListener implements DialogInterface.OnClickListener
{
    private final ShareRequests requests;

    private ShareRequestsRationaleCancelListener(ShareRequests requests)
    {
        this.requests = requests;
    }

    public static DialogInterface.OnClickListener create(ShareRequests requests)
    {
        return new ShareRequestsRationaleCancelListener(requests);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        requests.closeActivity(dialog, which);
    }
}
