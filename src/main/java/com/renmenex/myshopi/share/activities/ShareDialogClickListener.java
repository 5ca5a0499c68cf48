/*
 * Dialog button listener that calls Shares.deleteShoppingList, which deletes the current shopping
 * list and closes the Shares screen; Shares attaches it to the confirm-leave dialog.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class ShareDialogClickListener implements DialogInterface.OnClickListener
{
    private final Shares shares;

    private ShareDialogClickListener(Shares shares)
    {
        this.shares = shares;
    }

    public static DialogInterface.OnClickListener create(Shares shares)
    {
        return new ShareDialogClickListener(shares);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        shares.deleteShoppingList(dialog, which);
    }
}
