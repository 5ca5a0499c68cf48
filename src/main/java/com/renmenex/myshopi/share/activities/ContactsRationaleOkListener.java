/*
 * Dialog button listener bound to one Contacts instance; a press calls Contacts.requestPermission
 * with the dialog and the button index, which lets Contacts start the permission request from a
 * dialog.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class ContactsRationaleOkListener implements DialogInterface.OnClickListener
{
    private final Contacts contacts;

    private ContactsRationaleOkListener(Contacts contacts)
    {
        this.contacts = contacts;
    }

    public static DialogInterface.OnClickListener create(Contacts contacts)
    {
        return new ContactsRationaleOkListener(contacts);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        contacts.requestPermission(dialog, which);
    }
}
