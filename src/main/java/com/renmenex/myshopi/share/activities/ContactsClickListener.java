/*
 * Wraps a Contacts instance as a View.OnClickListener and passes every click straight to
 * Contacts.onClick with the clicked view; create is the only way to build one.
 */
package com.renmenex.myshopi.share.activities;

import android.view.View;

final class ContactsClickListener implements View.OnClickListener
{
    private final Contacts contacts;

    private ContactsClickListener(Contacts contacts)
    {
        this.contacts = contacts;
    }

    public static View.OnClickListener create(Contacts contacts)
    {
        return new ContactsClickListener(contacts);
    }

    @Override
    public void onClick(View v)
    {
        contacts.onClick(v);
    }
}
