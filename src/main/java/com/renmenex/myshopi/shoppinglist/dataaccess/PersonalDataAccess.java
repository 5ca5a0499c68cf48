/*
 * Stores the user's personal categories in the personal table and rebuilds them as Category
 * objects. Only the guid, name, parent guid, image, image URL and parent flag are stored;
 * getCategories fills the other constructor arguments with constants. Every category written needs
 * a non-null parent, because its guid goes into a NOT NULL column. insert reports a creation
 * event, while upsert updates by guid and falls back to insert when no row matched.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class PersonalDataAccess {

    public final static String TABLE_PERSONAL = "personal";
    public final static String PERSONAL_GUID = "personal_guid";
    public final static String PERSONAL_NAME = "name";
    public final static String PERSONAL_PARENT = "parent";
    public final static String PERSONAL_IS_PARENT = "isParent";
    public final static String PERSONAL_IMAGE = "image";
    public final static String IMAGE_URL = "imageUrl";

    public static void createTable(SQLiteDatabase db) {
        // There is no IF NOT EXISTS, so this runs only when the table is absent. isParent is
        // declared TEXT but is written from a boolean.
        db.execSQL("CREATE TABLE " + TABLE_PERSONAL + " (" +
                PERSONAL_GUID + " TEXT PRIMARY KEY, " +
                PERSONAL_NAME + " TEXT NOT NULL, " +
                PERSONAL_PARENT + " TEXT NOT NULL, " +
                PERSONAL_IMAGE + " TEXT NOT NULL, " +
                IMAGE_URL + " TEXT, " +
                PERSONAL_IS_PARENT + " TEXT)");
    }

    public static ArrayList<Category> getCategories() {
        ArrayList<Category> listsToAdd = new ArrayList<>();
        BaseSqlDao sql = new SqliteAccess("SELECT " + PERSONAL_GUID + ", " + PERSONAL_NAME + ", " + PERSONAL_PARENT + ", " + PERSONAL_IMAGE + ", " + PERSONAL_IS_PARENT + ", " + IMAGE_URL + " FROM " + TABLE_PERSONAL);
        CursorWrapper cursor = sql.queryCursor();
        while (cursor.moveToNext()) {
            // The name column fills three arguments: two directly and one as a one-element array.
            // The position, flags and string argument are fixed values shared by all personal
            // categories.
            Category temp = new Category(cursor.getUuid(PERSONAL_GUID),
                    cursor.getString(PERSONAL_NAME),
                    cursor.getString(PERSONAL_NAME),
                    cursor.getString(PERSONAL_IMAGE),
                    cursor.getUuid(PERSONAL_PARENT),
                    new ArrayList<>(),
                    new String[]{cursor.getString(PERSONAL_NAME)},
                    Category.PERSONAL_POSITION,
                    true,
                    "000000000000",
                    true,
                    cursor.getBoolean(PERSONAL_IS_PARENT, false),
                    cursor.getString(IMAGE_URL));
            listsToAdd.add(temp);
        }
        cursor.close();
        sql.onPrepare();
        return listsToAdd;
    }

    public static void insert(Category cat) {
        // The tracked value is the long name and the parent guid joined by a pipe, for example
        // "Snacks|" followed by the guid. A null parent throws here, before anything is written.
        String value = String.format("%s|%s", cat.getLongName(), cat.getParent().guid);
        // Parent categories and ordinary personal categories are reported under different event
        // names.
        String event = cat.isParent() ? "CreateParentCategory" : "CreatePersonalCategory";
        App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", event, value);

        BaseSqlDao sql = new SqliteAccess();
        ContentValues values = new ContentValues();
        values.put(PERSONAL_GUID, cat.guid.toString());
        values.put(PERSONAL_NAME, cat.getName());
        values.put(PERSONAL_PARENT, cat.getParent().guid.toString());
        // The image column is NOT NULL, so a missing image is stored as an empty string.
        values.put(PERSONAL_IMAGE, cat.getImage() != null ? cat.getImage() : "");
        values.put(IMAGE_URL, cat.imageUrl);
        values.put(PERSONAL_IS_PARENT, cat.isParent());
        sql.insertRow(TABLE_PERSONAL, null, values);
        sql.onPrepare();
    }

    /**
     * A successful update tracks no event; only the insert fallback reports a creation.
     */
    public static void upsert(Category cat) {
        BaseSqlDao sql = new SqliteAccess();
        ContentValues values = new ContentValues();
        values.put(PERSONAL_NAME, cat.getName());
        values.put(PERSONAL_PARENT, cat.getParent().guid.toString());
        values.put(PERSONAL_IMAGE, cat.getImage() != null ? cat.getImage() : "");
        values.put(IMAGE_URL, cat.imageUrl);
        values.put(PERSONAL_IS_PARENT, cat.isParent());
        // A value of 0 in nb means no row has this guid yet, so the category is inserted in full
        // below.
        long nb = sql.updateRow(TABLE_PERSONAL, values, PERSONAL_GUID + "=?", new String[]{cat.guid.toString()});
        sql.onPrepare();
        if (nb == 0) {
            insert(cat);
        }
    }

    public static void delete(Category cat) {
        // Only the category row is removed here; list item rows that point to it through cat_id
        // are left in their own table.
        BaseSqlDao sql = new SqliteAccess("DELETE FROM " + TABLE_PERSONAL + " WHERE " + PERSONAL_GUID + " = '" + cat.guid + "'");
        sql.executeRawQuery();
        sql.onPrepare();
    }
}
