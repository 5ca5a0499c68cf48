/*
 * Dialog button listener bound to one Contacts instance; a press calls Contacts.showEmailHint with
 * the dialog and the button index, and the listener keeps no other state.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class ContactsRationaleCancelListener implements DialogInterface.OnClickListener
{
    private final Contacts contacts;

    private ContactsRationaleCancelListener(Contacts contacts)
    {
        this.contacts = contacts;
    }

    public static DialogInterface.OnClickListener create(Contacts contacts)
    {
        return new ContactsRationaleCancelListener(contacts);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        contacts.showEmailHint(dialog, which);
    }
}
