/*
 * Persists pending synchronization operations in the SynchroItems SQLite table, one row per
 * operation keyed by its sync ID. createTable must have run before the other methods.
 * getSyncOperations rebuilds SyncOperation objects from the rows; upsert and delete change rows by
 * sync ID, and clear removes all of them. Every method opens its own SqliteAccess and calls
 * onPrepare on it after the work.
 */
package com.renmenex.myshopi.sync.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.sync.models.SyncOperation;

import java.util.ArrayList;

import timber.log.Timber;

public class SyncOperationDataAccess {

    private static final String TABLE = "SynchroItems";
    private static final String SYNC_ID = "SyncID";
    private static final String OBJECT_ID = "ObjectID";
    private static final String SECOND_OBJECT_ID = "SecondObjectID";
    private static final String CLASS = "Class";

    /**
     * SyncID is the primary key, so at most one row exists per sync ID, and SecondObjectID is the
     * only nullable column. IF NOT EXISTS leaves an existing table as it is.
     */
    public static void createTable(SQLiteDatabase db) {
        String query = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + SYNC_ID + " TEXT PRIMARY KEY, "
                + OBJECT_ID + " TEXT NOT NULL, "
                + SECOND_OBJECT_ID + " TEXT, "
                + CLASS + " TEXT NOT NULL"
                + ")";
        db.execSQL(query);
    }

    public static ArrayList<SyncOperation> getSyncOperations() {
        ArrayList<SyncOperation> result = new ArrayList<>();
        BaseSqlDao dao = new SqliteAccess("SELECT " + SYNC_ID + ", " + OBJECT_ID + ", " + SECOND_OBJECT_ID + ", " + CLASS + " FROM " + TABLE);
        CursorWrapper cursor = dao.queryCursor();

        while (cursor.moveToNext()) {
            try {
                // The Class column holds enum constant names written by insert and upsert; valueOf
                // throws IllegalArgumentException for any other text.
                SyncOperation.SyncObjectType type = SyncOperation.SyncObjectType.valueOf(cursor.getString(CLASS));
                result.add(new SyncOperation(cursor.getUuid(SYNC_ID), cursor.getUuid(OBJECT_ID), cursor.getUuid(SECOND_OBJECT_ID), type));

            } catch (IllegalArgumentException exception) {
                // A row whose type cannot be read is logged and deleted, so it is missing from
                // this result and gone on the next read.
                Timber.e("Unknown object class for synchronization: " + cursor.getString(CLASS));
                delete(cursor.getString(SYNC_ID));

            }
        }

        cursor.close();
        dao.onPrepare();

        return result;
    }

    /**
     * This is reached only from upsert when no row matched; a null secondObjectId leaves that
     * column NULL.
     */
    private static void insert(SyncOperation syncItem) {
        BaseSqlDao dao = new SqliteAccess();
        ContentValues values = new ContentValues();

        values.put(CLASS, syncItem.type.toString());
        values.put(SYNC_ID, syncItem.syncId.toString());

        values.put(OBJECT_ID, syncItem.objectId.toString());
        if (syncItem.secondObjectId != null) {
            values.put(SECOND_OBJECT_ID, syncItem.secondObjectId.toString());
        }

        dao.insertRow(TABLE, null, values);
        dao.onPrepare();
    }

    public static void upsert(SyncOperation syncItem) {
        BaseSqlDao dao = new SqliteAccess();
        ContentValues values = new ContentValues();

        values.put(CLASS, syncItem.type.toString());
        values.put(SYNC_ID, syncItem.syncId.toString());
        values.put(OBJECT_ID, syncItem.objectId.toString());
        if (syncItem.secondObjectId != null) {
            values.put(SECOND_OBJECT_ID, syncItem.secondObjectId.toString());
        }

        // Example: a new sync ID matches no row, affected is 0, and insert adds the row; a known
        // ID has its row overwritten and no insert happens. When secondObjectId is null the update
        // does not touch that column, so a previously stored value stays.
        long affected = dao.updateRow(TABLE, values, SYNC_ID + "=?", new String[]{syncItem.syncId.toString()});
        dao.onPrepare();

        if (affected == 0) {
            insert(syncItem);
        }
    }

    public static void delete(String syncId) {
        // Quotes are doubled so the ID stays inside the SQL string literal
        BaseSqlDao dao = new SqliteAccess("DELETE FROM " + TABLE + " WHERE " + SYNC_ID + " = '" + String.valueOf(syncId).replace("'", "''") + "'");
        dao.executeRawQuery();
        dao.onPrepare();
    }

    /**
     * Deletes by the operation's sync ID in string form, matching how insert and upsert store it.
     */
    public static void delete(SyncOperation syncItem) {
        delete(syncItem.syncId.toString());
    }

    public static void clear() {
        // Removes every pending operation in one statement.
        BaseSqlDao dao = new SqliteAccess("DELETE FROM " + TABLE);
        dao.executeRawQuery();
        dao.onPrepare();
    }

}
