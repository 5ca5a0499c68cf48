/*
 * Routes clicks on contact list items to Contacts.ContactsAdapter.onItemClick and passes the
 * clicked view, so the adapter can tell which item was tapped.
 */
package com.renmenex.myshopi.share.activities;

import android.view.View;

final class ContactsItemClickListener implements View.OnClickListener
{
    private final Contacts.ContactsAdapter adapter;

    private ContactsItemClickListener(Contacts.ContactsAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(Contacts.ContactsAdapter adapter)
    {
        return new ContactsItemClickListener(adapter);
    }

    @Override
    public void onClick(View v)
    {
        adapter.onItemClick(v);
    }
}
