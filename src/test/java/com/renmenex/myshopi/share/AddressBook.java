/*
 * A content provider for the contacts authority that answers every query with a fixed table of
 * {name, e-mail} rows. install() chooses the rows, then registers the provider, so tests must call
 * it before any screen reads contacts.
 */
package com.renmenex.myshopi.share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import org.robolectric.Robolectric;

/** The phone's address book (the contacts provider Robolectric lacks): a few people with an e-mail. */
public class AddressBook extends ContentProvider {
  /**
   * The default rows: two people, each with a name and an e-mail address.
   */
  static final String[][] PEOPLE = {{"Bob Martin", "bob@example.com"}, {"Carol Durand", "carol@example.com"}};
  /**
   * Static, so the rows chosen in install() reach the provider instance that Robolectric creates.
   */
  private static String[][] people = PEOPLE;

  public static void install() {
    install(PEOPLE);
  }

  /** An address book of these {name, e-mail} rows. */
  public static void install(String[]... rows) {
    people = rows;
    Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
  }

  @Override public boolean onCreate() {
    return true;
  }

  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    // The URI, selection, arguments and order are ignored, so every query returns all rows. The
    // projection must have exactly three columns, or addRow throws IllegalArgumentException.
    MatrixCursor cursor = new MatrixCursor(projection);
    for (String[] person : people) {
      // A name may be null; the third column is always null.
      cursor.addRow(new Object[] {person[0], person[1], null});
    }
    return cursor;
  }

  @Override public String getType(Uri uri) {
    return null;
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
