/*
 * Forwards clicks on a member row's delete button to MemberAdapter.onDeleteClick, which reads the
 * row holder from the button tag and opens the matching confirmation.
 */
package com.renmenex.myshopi.share.activities;

import android.view.View;

final class ShareViewClickListener implements View.OnClickListener
{
    private final Shares.MemberAdapter shares;

    private ShareViewClickListener(Shares.MemberAdapter shares)
    {
        this.shares = shares;
    }

    public static View.OnClickListener create(Shares.MemberAdapter shares)
    {
        return new ShareViewClickListener(shares);
    }

    @Override
    public void onClick(View v)
    {
        shares.onDeleteClick(v);
    }
}
