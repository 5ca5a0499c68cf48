/*
 * Persists categories created from scanned EAN barcodes in the categoryEAN SQLite table.
 * createTable defines the schema, and getCategoryEANs loads every row into CategoryEan objects.
 * The write methods map a category's name, parent guid, image, EAN code and image URL to columns
 * keyed by the category guid. upsert tries an update first and falls back to insert when no row
 * matched; insert also sends a tracking event before writing.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.shoppinglist.models.CategoryEan;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class CategoryEanDataAccess {

	/**
	 * Table and column names shared by the schema, the queries and the ContentValues keys below.
	 */
	public static final String TABLE_CATEGORY_EAN = "categoryEAN";
	public static final String GUID = "categoryEAN_guid";
	public static final String NAME = "name";
    public static final String IMAGE = "image";
	public static final String IMAGE_URL = "imageUrl";
	public static final String DESCRIPTION = "description";
	public static final String PARENT_GUID = "parent_guid";
	public static final String EAN = "ean";

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE "+TABLE_CATEGORY_EAN+" ("+ GUID +" TEXT PRIMARY KEY, "+ NAME +" TEXT NOT NULL, "+ DESCRIPTION +" TEXT, "+ PARENT_GUID +" TEXT NOT NULL, "+ EAN +" TEXT NOT NULL, "+ IMAGE_URL +" TEXT, "+ IMAGE +" TEXT)");
	}

	public static ArrayList<CategoryEan> getCategoryEANs() {
		ArrayList<CategoryEan> categoryEANs = new ArrayList<>();
		SqliteAccess db = new SqliteAccess("SELECT " + GUID + ", " + NAME + ", " + IMAGE + ", " + PARENT_GUID + ", " + EAN + ", "+ IMAGE_URL +" FROM "+ TABLE_CATEGORY_EAN);
		CursorWrapper c = db.queryCursor();
		while (c.moveToNext()) {
			categoryEANs.add(new CategoryEan(c.getUuid(GUID), c.getString(NAME), c.getString(IMAGE), c.getUuid(PARENT_GUID), c.getString(EAN), c.getString(IMAGE_URL)));
		}
		c.close();
		db.onPrepare();
		return categoryEANs;
	}

	public static void insert(CategoryEan categoryEAN) {
		// The tracking label joins name and code with a pipe, for example "Milk|3017620422003".
		String label = String.format("%s|%s", categoryEAN.getName(), categoryEAN.ean);
		App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "CreateEANCategory", label);

		SqliteAccess db = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(GUID, categoryEAN.guid.toString());
		values.put(NAME, categoryEAN.getName());
		// getParent() must return a category here because its guid is dereferenced, and the schema
		// declares the parent column NOT NULL.
		values.put(PARENT_GUID, categoryEAN.getParent().guid.toString());
        values.put(IMAGE, categoryEAN.getImage());
		values.put(EAN, categoryEAN.ean);
		values.put(IMAGE_URL, categoryEAN.imageUrl);
		db.insertRow(TABLE_CATEGORY_EAN, null, values);
		db.onPrepare();
	}

	public static void upsert(CategoryEan categoryEAN) {
		SqliteAccess db = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(PARENT_GUID, categoryEAN.getParent().guid.toString());
        values.put(IMAGE, categoryEAN.getImage());
		values.put(NAME, categoryEAN.getName());
		values.put(IMAGE_URL, categoryEAN.imageUrl);
		// Only parent, image, name and image URL are updated, so an existing row keeps the guid
		// and EAN code it was inserted with.
		long rows = db.updateRow(TABLE_CATEGORY_EAN, values, GUID + "=?", new String[] {categoryEAN.guid.toString()});
		db.onPrepare();
		// Zero updated rows means no row has this guid yet. The category is then inserted, which
		// also fires the CreateEANCategory tracking event.
		if (rows == 0) {
			insert(categoryEAN);
		}
	}

	public static void delete(CategoryEan categoryEAN) {
		// The row is matched on the UUID's string form, placed in quotes inside the statement.
		BaseSqlDao db = new SqliteAccess("DELETE FROM "+TABLE_CATEGORY_EAN+" WHERE "+GUID+" = '"+categoryEAN.guid+"'");
		db.executeRawQuery();
		db.onPrepare();
	}

}
