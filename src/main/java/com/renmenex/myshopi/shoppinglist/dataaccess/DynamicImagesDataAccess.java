/*
 * Records downloaded images, one row per image name with a last-modified date string and the local
 * Uri where the file was saved. getObjects loads the table into a map keyed by image name. insert
 * adds a row, update rewrites date and Uri for an existing name, and delete removes a row. update
 * has no insert fallback, so callers must insert names that are not yet stored.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.shoppinglist.managers.DynamicImagesManager.DownloadedImage;

import java.util.HashMap;

public class DynamicImagesDataAccess {
    public static final String TABLE = "DynamicImages";
    public static final String IMAGE = "Image";
    public static final String DATE = "Date";
    public static final String URI = "Uri";

    public static void createTable(SQLiteDatabase db) {
        // The image name is the primary key, so the table holds at most one row per name.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + IMAGE + " TEXT PRIMARY KEY, " + DATE + " TEXT, " + URI + " TEXT)");
    }

    public static HashMap<String, DownloadedImage> getObjects() {
        HashMap<String, DownloadedImage> downloadedObjects = new HashMap<>();
        SqliteAccess dbAccess = new SqliteAccess("SELECT " + IMAGE + ", " + DATE + ", " + URI + " FROM " + TABLE);
        CursorWrapper c = dbAccess.queryCursor();

        while (c.moveToNext()) {String name = c.getString(IMAGE);
            // The stored text is parsed back into a Uri, reversing the toString used on write, and
            // the map key is the same name.
            downloadedObjects.put(name, new DownloadedImage(name, c.getString(DATE), Uri.parse(c.getString(URI))));
        }

        c.close();
        dbAccess.onPrepare();
        return downloadedObjects;
    }

    public static void insert(DownloadedImage obj) {
        SqliteAccess dbAccess = new SqliteAccess();
        ContentValues values = new ContentValues();
        values.put(IMAGE, obj.imageName);
        values.put(DATE, obj.lastModified);
        // The Uri is stored in its string form, which getObjects turns back with Uri.parse.
        values.put(URI, obj.imageUri.toString());
        dbAccess.insertRow(TABLE, null, values);
        dbAccess.onPrepare();
    }

    public static void update(DownloadedImage obj) {
        SqliteAccess db = new SqliteAccess();
        ContentValues values = new ContentValues();
        values.put(DATE, obj.lastModified);
        values.put(URI, obj.imageUri.toString());
        // Bound by image name; if no row has that name nothing changes, and the update count is
        // not checked.
        db.updateRow(TABLE, values, IMAGE + "=?", new String[] { obj.imageName });
        db.onPrepare();
    }

    /**
     * String.valueOf turns a null name into the text "null" before escaping, so the statement is
     * still built.
     */
    public static void delete(DownloadedImage obj) {
        // The image name is quoted and escaped so that it cannot alter the statement
        BaseSqlDao db = new SqliteAccess("DELETE FROM " + TABLE + " WHERE " + IMAGE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(obj.imageName)));
        db.executeRawQuery();
        db.onPrepare();
    }
}
