/*
 * Forwards taps on a request row's accept button to the owning RequestAdapter, which reads the row
 * holder from the tapped view's tag and marks that request accepted.
 */
package com.renmenex.myshopi.share.activities;

import android.view.View;

final class AcceptRequestClickListener implements View.OnClickListener
{
    private final ShareRequests.RequestAdapter adapter;

    private AcceptRequestClickListener(ShareRequests.RequestAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ShareRequests.RequestAdapter adapter)
    {
        return new AcceptRequestClickListener(adapter);
    }

    @Override
    public void onClick(View v)
    {
        adapter.onAcceptClick(v);
    }
}
