/*
 * Stores ListItem objects in the listItems table. Each row points to its list through the
 * shoppingList_guid column shared with ListDataAccess and to its category through cat_id.
 * loadListItems returns nothing: it appends each item to the ShoppingList that ShoppingListManager
 * already holds, so lists and categories must be loaded before it runs. While reading, it deletes
 * rows whose category is missing, is a parent, or is a promo whose cashback is inactive. upsert
 * updates only the purchase and quantity fields by item guid and inserts the full row when none
 * matched.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.QuantityAndNote;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;

public class ListItemsDataAccess {
    public final static String TABLE_LISTITEMS = "listItems";
    public final static String CAT_ID = "cat_id";
    public final static String LISTITEM_GUID = "listItem_guid";
    public final static String QUANTITY = "quantity";
    public final static String UNIT_ID = "unitPosition";
    public final static String NOTE = "note";
    public final static String PURCHASED = "purchased";
    public final static String PURCHASED_TIME = "purchasedTime";
    public final static String HAS_JUST_BE_SYNCHRONIZED = "hasJustBeSynchronized";

    public static void createTable(SQLiteDatabase db) {
        // There is no IF NOT EXISTS here, so this must run only on a database that lacks the
        // table; otherwise execSQL throws.
        db.execSQL("CREATE TABLE " + TABLE_LISTITEMS + " (" +
                LISTITEM_GUID + " TEXT PRIMARY KEY," +
                ListDataAccess.GUID + " TEXT NOT NULL," +
                CAT_ID + " TEXT NOT NULL," +
                QUANTITY + " FLOAT NOT NULL," +
                UNIT_ID + " INTEGER NOT NULL," +
                NOTE + " TEXT NOT NULL," +
                PURCHASED + " INTEGER NOT NULL," +
                HAS_JUST_BE_SYNCHRONIZED + " BOOLEAN," +
                PURCHASED_TIME + " TEXT NOT NULL)");
    }

    public static void loadListItems() {
        // There is no ORDER BY, so items are added to each list in whatever order SQLite returns
        // the rows.
        BaseSqlDao sql = new SqliteAccess("SELECT " + CAT_ID + ", " + ListDataAccess.GUID + ", " + PURCHASED + ", " + QUANTITY + ", " + NOTE + ", " + UNIT_ID + ", " + LISTITEM_GUID + ", " + PURCHASED_TIME + "," + HAS_JUST_BE_SYNCHRONIZED + " FROM " + TABLE_LISTITEMS);
        CursorWrapper cursor = sql.queryCursor();
        while (cursor.moveToNext()) {
            Category category = CategoryManager.getByGuid(cursor.getUuid(CAT_ID));
            // The PromoAvailable parameter is read again for every row in the loop.
            Boolean promoAvailable = App.getInstance().getAppComponent().parameterDao().getParameterBoolean("PromoAvailable");
            // A row is dropped when its category is unknown, when the category is a parent, or,
            // when promos are available, when it is a promo category whose cashback is not active.
            // The cast requires every promo category to be a CategoryCashback.
            if (category == null || category.isParent() || (promoAvailable && category.isCategoryPromo() && !((CategoryCashback) category).getCashback().isActive())) {
                // The row is removed from the table, so the same item is not met again on the next
                // load.
                delete(cursor.getString(LISTITEM_GUID));
                continue;
            }
            ShoppingList list = ShoppingListManager.getList(cursor.getUuid(ListDataAccess.GUID));
            // Items whose list is not loaded are skipped but, unlike rows with a bad category,
            // they stay in the table.
            if (list != null) {
                boolean purchased;
                QuantityAndNote quantityAndNote = new QuantityAndNote();
                quantityAndNote.setNote(cursor.getString(NOTE));
                quantityAndNote.setQuantity(cursor.getFloat(QUANTITY));
                quantityAndNote.setUnitId(cursor.getInt(UNIT_ID));
                purchased = cursor.getBoolean(PURCHASED);
                ListItem tempList = new ListItem(cursor.getUuid(LISTITEM_GUID),
                        category,
                        quantityAndNote,
                        purchased, cursor.getString(PURCHASED_TIME), list);
                // The column allows NULL, so a missing value reads as false.
                tempList.hasJustBeSynchronized = cursor.getBoolean(HAS_JUST_BE_SYNCHRONIZED, false);
                // The purchased flag decides which of the list's two collections receives the
                // item.
                if (purchased) {
                    list.listItemsPurchased.add(tempList);
                } else {
                    list.listItemsToPurchase.add(tempList);
                }
            }
        }
        cursor.close();
        sql.onPrepare();
    }

    /**
     * Every column is written, so the item's list, its category and their guids must be non-null.
     */
    public static void insert(ListItem lis) {
        BaseSqlDao sql = new SqliteAccess();
        ContentValues values = new ContentValues();
        values.put(LISTITEM_GUID, lis.getGuid().toString());
        values.put(ListDataAccess.GUID, lis.list.guid.toString());
        values.put(CAT_ID, lis.category.guid.toString());
        values.put(PURCHASED, lis.isPurchased());
        values.put(QUANTITY, lis.getQuantityAndNote().getQuantity());
        values.put(NOTE, lis.getQuantityAndNote().getNote());
        values.put(UNIT_ID, lis.getQuantityAndNote().getUnitId());
        values.put(PURCHASED_TIME, lis.getPurchasedTime());
        values.put(HAS_JUST_BE_SYNCHRONIZED, lis.hasJustBeSynchronized);
        sql.insertRow(TABLE_LISTITEMS, null, values);
        sql.onPrepare();
    }

    /**
     * The list and category columns are not updated, so an existing row keeps the list and
     * category it was first inserted with.
     */
    public static void upsert(ListItem lis) {
        BaseSqlDao sql = new SqliteAccess();
        ContentValues values = new ContentValues();
        values.put(PURCHASED, lis.isPurchased());
        values.put(QUANTITY, lis.getQuantityAndNote().getQuantity());
        values.put(NOTE, lis.getQuantityAndNote().getNote());
        values.put(UNIT_ID, lis.getQuantityAndNote().getUnitId());
        values.put(PURCHASED_TIME, lis.getPurchasedTime());
        values.put(HAS_JUST_BE_SYNCHRONIZED, lis.hasJustBeSynchronized);
        long nb = sql.updateRow(TABLE_LISTITEMS, values, LISTITEM_GUID + "=?", new String[]{lis.getGuid().toString()});
        sql.onPrepare();
        if (nb == 0) {
            insert(lis);
        }
    }

    public static void delete(ListItem lis) {
        BaseSqlDao sql = new SqliteAccess("DELETE FROM " + TABLE_LISTITEMS + " WHERE " + LISTITEM_GUID + " = '" + lis.getGuid() + "'");
        sql.executeRawQuery();
        sql.onPrepare();
    }

    /**
     * This variant takes the bare guid string; loadListItems uses it because it only has the
     * cursor value, not a ListItem.
     */
    public static void delete(String listItemGuid) {
        BaseSqlDao sql = new SqliteAccess("DELETE FROM " + TABLE_LISTITEMS + " WHERE " + LISTITEM_GUID + " = '" + listItemGuid + "'");
        sql.executeRawQuery();
        sql.onPrepare();
    }
}
