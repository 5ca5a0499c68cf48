package com.renmenex.myshopi.share.cache;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.renmenex.myshopi.share.models.ShareUser;

import java.util.ArrayList;

/**
 * Process-wide address book snapshot, read once on first use and never reloaded while the process
 * lives.
 */
public class ContactsCache {

    private static ArrayList<ShareUser> contacts = null;

    /**
     * Retrieve a list of contacts
     */
    public static ArrayList<ShareUser> getContacts(Context context) {
        loadContacts(context);

        return contacts;
    }

    /**
     * Find a contact by its e-mail address
     */
    public static ShareUser findContact(Context context, String email) {
        loadContacts(context);

        if (contacts != null) {
            for (ShareUser contact : contacts) {
                if (contact.email.equals(email)) {
                    return contact;
                }
            }
        }

        return null;
    }

    /**
     * Load the list of contacts from the phone address book, and cache it
     */
    private static void loadContacts(Context context) {
        // Only load contacts if they aren't cached yet
        if (contacts == null) {
            contacts = new ArrayList<>();

            String[] projection = new String[] {
                    ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Email.DATA,
                    ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI
            };

            Cursor cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection,
                    ContactsContract.CommonDataKinds.Email.DATA + " NOT LIKE ''",
                    null, "CASE WHEN " + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " NOT LIKE '%@%' THEN 1 ELSE 2 END, " + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + ", " + ContactsContract.CommonDataKinds.Email.DATA + " COLLATE NOCASE"
            );

            try {
            if (cursor.moveToFirst()) {
                do {
                    // Column indices 0, 1, 2 follow the projection order: name, address,
                    // thumbnail.
                    ShareUser contact = new ShareUser(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2)
                    );

                    // Don't add contacts whose e-mail address is also their name
                    if (contact.email.equals(contact.name)) {
                        // Inside a do-while, continue jumps to the loop condition, so moveToNext
                        // still runs and the row is skipped, not re-read.
                        continue;
                    }

                    // Check if this contact's e-mail already exists in our list
                    ShareUser existingContact = (contacts.indexOf(contact) != -1) ? contacts.get(contacts.indexOf(contact)) : null;

                    // Add contact to our list, or update existing contact if it already exists
                    if (existingContact == null) {
                        contacts.add(contact);
                    } else {
                        // A duplicate only fills gaps in the first-seen entry and never overwrites
                        // a name or image it already has.
                        if (existingContact.name == null && contact.name != null) {
                            existingContact.name = contact.name;
                        }

                        if (existingContact.imageUri == null && contact.imageUri != null) {
                            existingContact.imageUri = contact.imageUri;
                        }
                    }
                } while (cursor.moveToNext());
            }

            } finally {
                cursor.close();
            }
        }
    }
}
