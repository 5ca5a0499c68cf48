/*
 * Stores Share records in the local SQLite table Shares and turns its rows back into Share
 * objects. Each row is keyed by the share UUID, saved as text. Every operation builds a fresh
 * SqliteAccess, runs one statement, and then calls onPrepare on it. upsert tries an update first
 * and falls back to the private insert when no row matched.
 */
package com.renmenex.myshopi.share.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.share.models.Share;

import java.util.ArrayList;

public class ShareDataAccess {

  private static final String TABLE = "Shares";
  private static final String SHARE_ID = "ShareID";
  private static final String SHOPPING_LIST_ID = "ShoppingListID";
  private static final String EMAIL = "Email";
  private static final String SHARE_STATUS = "ShareStatus";

  public static void createTable(SQLiteDatabase database) {
    // Columns are the share id as primary key, the list id, the email, and the ShareStatus code as
    // an integer. IF NOT EXISTS makes repeated calls harmless.
    String query = "CREATE TABLE IF NOT EXISTS Shares (" +
        SHARE_ID + " TEXT PRIMARY KEY, " +
        SHOPPING_LIST_ID + " TEXT NOT NULL, " +
        EMAIL + " TEXT NOT NULL, " +
        SHARE_STATUS + " INTEGER NOT NULL" + ')';
    database.execSQL(query);
  }

  public static ArrayList<Share> getShares() {
    ArrayList<Share> shares = new ArrayList<>();
    BaseSqlDao sqlDao = new SqliteAccess("SELECT ShareID, ShoppingListID, Email, ShareStatus FROM Shares");
    CursorWrapper cursor = sqlDao.queryCursor();
    while (cursor.moveToNext()) {
      // Status codes pass through fromCode, so any stored code other than 1, 2 or 3 is read back
      // as Pending.
      shares.add(new Share(
          cursor.getUuid(SHARE_ID),
          cursor.getUuid(SHOPPING_LIST_ID),
          cursor.getString(EMAIL),
          Share.ShareStatus.fromCode(cursor.getInt(SHARE_STATUS))));
    }
    cursor.close();
    sqlDao.onPrepare();
    // Returns an empty list when the table has no rows.
    return shares;
  }

  private static void insert(Share share) {
    BaseSqlDao sqlDao = new SqliteAccess();
    ContentValues contentValues = new ContentValues();
    // Writes all four columns, so the list id is stored only on this path.
    contentValues.put(SHARE_ID, share.shareId.toString());
    contentValues.put(SHOPPING_LIST_ID, share.shoppingListId.toString());
    contentValues.put(EMAIL, share.email);
    contentValues.put(SHARE_STATUS, share.status.code);
    sqlDao.insertRow(TABLE, null, contentValues);
    sqlDao.onPrepare();
  }

  public static void upsert(Share share) {
    BaseSqlDao sqlDao = new SqliteAccess();
    ContentValues contentValues = new ContentValues();
    // Only email and status are updated, so an existing row keeps its original ShoppingListID even
    // if share.shoppingListId now differs.
    contentValues.put(EMAIL, share.email);
    contentValues.put(SHARE_STATUS, share.status.code);
    String whereClause = SHARE_ID + "=?";
    String[] whereArgs = new String[] { share.shareId.toString() };
    // The count of changed rows picks the path. For example, a share whose id has no row gives 0,
    // and it is then inserted with all four columns.
    long updated = sqlDao.updateRow(TABLE, contentValues, whereClause, whereArgs);
    sqlDao.onPrepare();
    // No existing row was updated, so add a new one
    if (updated == 0) {
      insert(share);
    }
  }

  public static void delete(Share share) {
    // The UUID text is wrapped as a SQL string literal. An id with no matching row deletes
    // nothing.
    String rawQuery = "DELETE FROM Shares WHERE ShareID = '" + share.shareId.toString() + '\'';
    BaseSqlDao sqlDao = new SqliteAccess(rawQuery);
    sqlDao.executeRawQuery();
    sqlDao.onPrepare();
  }
}
