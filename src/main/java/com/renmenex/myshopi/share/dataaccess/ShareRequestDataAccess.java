/*
 * Stores ShareRequest records in the local SQLite table ShareRequest and turns its rows back into
 * ShareRequest objects. Each row is keyed by the share token UUID, saved as text. Every operation
 * builds a fresh SqliteAccess, runs one statement, and then calls onPrepare on it. upsert tries an
 * update first and inserts through the private insert only when no row had that token.
 */
package com.renmenex.myshopi.share.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.share.models.ShareRequest;

import java.util.ArrayList;

public class ShareRequestDataAccess {
    private static final String TABLE = "ShareRequest";
    private static final String SHARE_TOKEN_ID = "ShareTokenID";
    private static final String OWNER_USER_NAME = "OwnerUserName";
    private static final String OWNER_USER_FRIENDLY_NAME = "OwnerUserFriendlyName";
    private static final String LIST_NAME = "ListName";
    private static final String SHARE_STATUS = "ShareStatus";

    public static void createTable(SQLiteDatabase database) {
        // Columns are the token id as primary key, the owner's user name, the owner's friendly
        // name, the list name, and the ShareStatus code as an integer. All are NOT NULL, so every
        // field must be set before a row is written.
        database.execSQL("CREATE TABLE IF NOT EXISTS ShareRequest (ShareTokenID TEXT PRIMARY KEY, OwnerUserName TEXT NOT NULL, OwnerUserFriendlyName TEXT NOT NULL, ListName TEXT NOT NULL, ShareStatus INTEGER NOT NULL)");
    }

    public static ArrayList<ShareRequest> getShareRequests() {
        ArrayList<ShareRequest> shareRequests = new ArrayList<>();
        BaseSqlDao sqlDao = new SqliteAccess("SELECT ShareTokenID, OwnerUserName, OwnerUserFriendlyName, ListName, ShareStatus FROM ShareRequest");

        CursorWrapper cursor = sqlDao.queryCursor();
        while (cursor.moveToNext()) {
            // Status codes pass through Share.ShareStatus.fromCode, so an unknown stored code
            // comes back as Pending.
            shareRequests.add(new ShareRequest(
                    cursor.getUuid(SHARE_TOKEN_ID),
                    cursor.getString(OWNER_USER_NAME),
                    cursor.getString(OWNER_USER_FRIENDLY_NAME),
                    cursor.getString(LIST_NAME),
                    Share.ShareStatus.fromCode(cursor.getInt(SHARE_STATUS))));
        }
        cursor.close();

        sqlDao.onPrepare();
        // Returns an empty list when the table has no rows.
        return shareRequests;
    }

    private static void insert(ShareRequest shareRequest) {
        BaseSqlDao sqlDao = new SqliteAccess();
        ContentValues contentValues = new ContentValues();
        // Writes all five columns; this is the only place ListName is stored.
        contentValues.put(SHARE_TOKEN_ID, shareRequest.shareTokenId.toString());
        contentValues.put(OWNER_USER_NAME, shareRequest.ownerUserName);
        contentValues.put(OWNER_USER_FRIENDLY_NAME, shareRequest.ownerUserFriendlyName);
        contentValues.put(LIST_NAME, shareRequest.listName);
        contentValues.put(SHARE_STATUS, shareRequest.status.code);
        sqlDao.insertRow(TABLE, null, contentValues);
        sqlDao.onPrepare();
    }

    public static void upsert(ShareRequest shareRequest) {
        BaseSqlDao sqlDao = new SqliteAccess();
        ContentValues contentValues = new ContentValues();
        // The update covers status and both owner names but not ListName, so a changed list name
        // on an existing request is not written.
        contentValues.put(SHARE_STATUS, shareRequest.status.code);
        contentValues.put(OWNER_USER_NAME, shareRequest.ownerUserName);
        contentValues.put(OWNER_USER_FRIENDLY_NAME, shareRequest.ownerUserFriendlyName);
        String where = SHARE_TOKEN_ID + "=?";
        String[] whereArgs = new String[] { shareRequest.shareTokenId.toString() };
        // For example, a request whose token is already stored updates 1 row and stops here. A new
        // token updates 0 rows and falls through to insert.
        long updated = sqlDao.updateRow(TABLE, contentValues, where,whereArgs);
        sqlDao.onPrepare();
        // No existing row was updated, so add a new one
        if (updated == 0){
            insert(shareRequest);
        }
    }

    public static void delete(ShareRequest shareRequest) {
        // The UUID text is wrapped as a SQL string literal. A token with no matching row deletes
        // nothing.
        String rawQuery = "DELETE FROM ShareRequest WHERE ShareTokenID = '" + shareRequest.shareTokenId.toString() + '\'';
        BaseSqlDao sqlDao = new SqliteAccess(rawQuery);
        sqlDao.executeRawQuery();
        sqlDao.onPrepare();
    }
}
