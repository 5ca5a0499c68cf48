/*
 * Forwards taps on a request row's deny button to the owning RequestAdapter, which takes the row
 * holder from the view's tag and marks that request denied.
 */
package com.renmenex.myshopi.share.activities;

import android.view.View;

final class DenyRequestClickListener implements View.OnClickListener
{
    private final ShareRequests.RequestAdapter adapter;

    private DenyRequestClickListener(ShareRequests.RequestAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ShareRequests.RequestAdapter adapter)
    {
        return new DenyRequestClickListener(adapter);
    }

    @Override
    public void onClick(View v)
    {
        adapter.onDenyClick(v);
    }
}
