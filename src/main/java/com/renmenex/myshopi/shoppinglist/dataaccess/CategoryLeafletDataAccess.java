/*
 * Persists leaflet-based categories in the categoryLeaflet table and turns the rows back into
 * CategoryLeaflet objects. createTable can run repeatedly because of IF NOT EXISTS.
 * getCategoryLeaflets reads guid, title, image, leaflet id and image URL from every row. upsert
 * updates title and images for an existing guid and inserts the full row when nothing matched, and
 * delete removes a row by guid.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;

import java.util.ArrayList;

public class CategoryLeafletDataAccess {

	public static final String TABLE_CATEGORY_LEAFLET = "categoryLeaflet";
	public static final String GUID = "categoryLeafletID";
	public static final String LEAFLET_ID = "leafletID";
	public static final String LEAFLET_RETAILER_ID = "leafletRetailerID";
	public static final String TITLE = "title";
    public static final String IMAGE = "image";
	public static final String IMAGE_URL = "imageUrl";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";

	public static void createTable(SQLiteDatabase db) {
		// IF NOT EXISTS lets this run on a database that already has the table without throwing.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY_LEAFLET + " (" +
				GUID+" TEXT PRIMARY KEY, " +
				TITLE+" TEXT NOT NULL, " +
				IMAGE +" TEXT, " +
				IMAGE_URL +" TEXT, " +
				LEAFLET_ID+" TEXT)"
		);
	}

	public static ArrayList<CategoryLeaflet> getCategoryLeaflets() {
		ArrayList<CategoryLeaflet> categoryLeaflets = new ArrayList<>();
		SqliteAccess dbAccess = new SqliteAccess("SELECT " + GUID + ", " + TITLE + ", " + IMAGE + ", " + LEAFLET_ID + ", " + IMAGE_URL + " FROM " + TABLE_CATEGORY_LEAFLET);
		CursorWrapper c = dbAccess.queryCursor();
		while (c.moveToNext()) {
			// The constructor takes guid, image, title, leaflet id and image URL, an order unlike
			// the SELECT list. This works because the cursor reads each column by name.
			categoryLeaflets.add(new CategoryLeaflet(c.getUuid(GUID), c.getString(IMAGE), c.getString(TITLE), c.getString(LEAFLET_ID), c.getString(IMAGE_URL)));
		}
		c.close();
		dbAccess.onPrepare();
		return categoryLeaflets;
	}

	public static void insert(CategoryLeaflet categoryLeaflet) {
		SqliteAccess db = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(GUID, categoryLeaflet.guid.toString());
		values.put(TITLE, categoryLeaflet.label);
		values.put(IMAGE, categoryLeaflet.getImage());
		// A null code stores SQL NULL in the leaflet id column, which the schema allows; otherwise
		// the code's toString form is stored.
		values.put(LEAFLET_ID, categoryLeaflet.code != null ? categoryLeaflet.code.toString() : null);
		values.put(IMAGE_URL, categoryLeaflet.imageUrl);
		db.insertRow(TABLE_CATEGORY_LEAFLET, null, values);
		db.onPrepare();
	}

	public static void upsert(CategoryLeaflet categoryLeaflet) {
		SqliteAccess db = new SqliteAccess();
		ContentValues values = new ContentValues();
		// The leaflet id is not in the update, so an existing row keeps the code it was inserted
		// with.
		values.put(TITLE, categoryLeaflet.label);
        values.put(IMAGE, categoryLeaflet.getImage());
		values.put(IMAGE_URL, categoryLeaflet.imageUrl);
		long rows = db.updateRow(TABLE_CATEGORY_LEAFLET, values, GUID+"=?", new String[] {categoryLeaflet.guid.toString()});
		db.onPrepare();
		// When nothing matched the guid, the whole row is inserted, including the leaflet id.
		if (rows == 0) {
			insert(categoryLeaflet);
		}
	}

	public static void delete(CategoryLeaflet categoryLeaflet) {
		BaseSqlDao db = new SqliteAccess("DELETE FROM " + TABLE_CATEGORY_LEAFLET+" WHERE "+GUID+" = '" + categoryLeaflet.guid.toString() + "'");
		db.executeRawQuery();
		db.onPrepare();
	}
}
