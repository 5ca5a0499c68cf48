/*
 * Stores ShoppingList objects as rows of the shoppingList table, keyed by the list guid, and
 * rebuilds them from that table. Each operation creates its own SqliteAccess, runs one statement
 * and then calls onPrepare on it. getLists returns every row sorted by position and looks up the
 * retailer for each row through the app component's retailer DAO. insert, delete and an upsert
 * that updates an existing row each report an event to the event tracker. upsert updates the row
 * by guid and falls back to insert when no row has that guid.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class ListDataAccess {
    public final static String TABLE_LISTS = "shoppingList";
    public final static String GUID = "shoppingList_guid";
    public final static String NAME = "name";
    public final static String RETAILER_GUID = "retailerGuid";
    public final static String IMAGE = "image";
    public final static String IMAGE_URL = "imageUrl";
    public final static String POSITION = "position";
    public final static String AISLE_ORDER = "aisleOrder";
    public final static String IS_OWNER = "isOwner";
    public final static String OWNER_EMAIL = "ownerEmail";

    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run again on a database that already has the table without an
        // error. The column order here does not need to match the SELECT in getLists, because
        // reads there go by column name.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LISTS + " (" +
                GUID + " TEXT PRIMARY KEY, " +
                NAME + " TEXT NOT NULL, " +
                RETAILER_GUID + " TEXT, " +
                IMAGE + " TEXT, " +
                AISLE_ORDER + " TEXT, " +
                IS_OWNER + " INTEGER NOT NULL, " +
                OWNER_EMAIL + " TEXT, " +
                IMAGE_URL + " TEXT, " +
                POSITION + " INTEGER" +
                ")");
    }

    public static ArrayList<ShoppingList> getLists() {
        ArrayList<ShoppingList> listsToAdd = new ArrayList<>();
        // Rows come back in ascending position order, and SQLite sorts rows whose position is NULL
        // before all others.
        BaseSqlDao sql = new SqliteAccess("SELECT " + GUID + ", " + NAME + ", " + RETAILER_GUID + ", " + AISLE_ORDER + ", " + IMAGE + ", " + POSITION + ", " + IS_OWNER + ", " + OWNER_EMAIL + ", " + IMAGE_URL + " FROM " + TABLE_LISTS + " ORDER BY " + POSITION);
        CursorWrapper cursor = sql.queryCursor();
        while (cursor.moveToNext()) {
            // A null retailer guid is passed on as null instead of calling toString on it, and
            // getById then receives null.
            String retailerGuid = cursor.getUuid(RETAILER_GUID) == null ? null : cursor.getUuid(RETAILER_GUID).toString();
            // This runs one retailer lookup per list row, so loading N lists costs N retailer
            // queries on top of this one.
            ShoppingList temp = new ShoppingList(cursor.getString(NAME), cursor.getUuid(GUID), App.getInstance().getAppComponent().retailerDao().getById(retailerGuid),
                    cursor.getString(AISLE_ORDER),
                    cursor.getInt(POSITION),
                    cursor.getBoolean(IS_OWNER), cursor.getString(OWNER_EMAIL),
                    cursor.getString(IMAGE), cursor.getString(IMAGE_URL));
            listsToAdd.add(temp);
        }
        // The cursor is closed before onPrepare, the same order the other readers in these files
        // use.
        cursor.close();
        sql.onPrepare();
        return listsToAdd;
    }

    public static void insert(ShoppingList list) {
        App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "Create", list.name);
        BaseSqlDao sql = new SqliteAccess();
        ContentValues values = new ContentValues();
        values.put(NAME, list.name);
        values.put(GUID, list.guid.toString());
        // A list without a retailer stores an empty string here, not NULL.
        values.put(RETAILER_GUID, list.retailer != null ? list.retailer.getID() : "");
        values.put(IMAGE, list.getImage());
        values.put(IMAGE_URL, list.imageUrl);
        values.put(POSITION, list.position);
        values.put(AISLE_ORDER, list.getAisleOrder());
        // isOwner and ownerEmail are written only on insert. upsert leaves them as they are on an
        // existing row.
        values.put(IS_OWNER, list.isOwner);
        values.put(OWNER_EMAIL, list.ownerEmail);

        sql.insertRow(TABLE_LISTS, null, values);
        sql.onPrepare();
    }

    /**
     * Only name, retailer, image, image URL, aisle order and position are updated. When no row has
     * the guid, insert writes the full row and tracks a Create event instead of an Update event.
     */
    public static void upsert(ShoppingList list) {
        BaseSqlDao sql = new SqliteAccess();
        ContentValues values = new ContentValues();
        values.put(NAME, list.name);
        values.put(RETAILER_GUID, list.retailer != null ? list.retailer.getID() : "");
        values.put(IMAGE, list.getImage());
        values.put(IMAGE_URL, list.imageUrl);
        values.put(AISLE_ORDER, list.getAisleOrder());
        values.put(POSITION, list.position);
        // nb is the count that updateRow reports for rows matching the guid. A value of 0 means
        // the list has not been stored yet.
        long nb = sql.updateRow(TABLE_LISTS, values, GUID + "=?", new String[]{list.guid.toString()});
        sql.onPrepare();
        if (nb == 0) {
            insert(list);
        } else {
            App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "Update", list.name);
        }
    }

    public static void delete(ShoppingList list) {
        App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "Delete", list.name);
        // The guid is matched in its toString form, which is the same form insert writes.
        BaseSqlDao sql = new SqliteAccess("DELETE FROM " + TABLE_LISTS + " WHERE " + GUID + " = '" + list.guid + "'");
        sql.executeRawQuery();
        sql.onPrepare();
    }
}
