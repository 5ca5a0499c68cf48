/*
 * Binds one ShareUser to a dialog button so that a press calls Contacts.inviteContact with that
 * user, the dialog and the pressed button index.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

import com.renmenex.myshopi.share.models.ShareUser;

final class ContactInviteDialogListener implements DialogInterface.OnClickListener
{
    private final Contacts contacts;
    /**
     * Captured at creation, so each dialog that invites a different user needs its own listener
     * instance.
     */
    private final ShareUser share;

    private ContactInviteDialogListener(Contacts contacts, ShareUser share)
    {
        this.contacts = contacts;
        this.share = share;
    }

    public static DialogInterface.OnClickListener create(Contacts contacts, ShareUser share)
    {
        return new ContactInviteDialogListener(contacts, share);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        contacts.inviteContact(share, dialog, which);
    }
}
