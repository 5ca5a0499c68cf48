/*
 * Stores per-category user overrides in the CategoryExtensions table, one row per category guid
 * holding a default note, a default unit id and two display flags. getCategoryExtensions reads
 * every row and treats missing flags as true. Writes go through upsert, which updates the row for
 * the category and inserts only when none exists. insert is private and reachable only through
 * upsert, and delete removes the row for a category.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.shoppinglist.models.CategoryExtension;

import java.util.ArrayList;

public class CategoryExtensionDataAccess {

	public static final String TABLE_CATEGORY_EXTENSION = "CategoryExtensions";
	public static final String CATEGORY_GUID = "category_guid";
	public static final String UNIT_ID = "unitID";
	public static final String NOTE = "note";
	public static final String IS_SEARCH_DISPLAYED = "searchDisplayed";
	public static final String IS_SHELVES_DISPLAYED = "shelvesDisplayed";

	public static void createTable(SQLiteDatabase db) {
		// The category guid is the primary key, so each category has at most one extension row.
		db.execSQL("CREATE TABLE "+TABLE_CATEGORY_EXTENSION+" ("+ CATEGORY_GUID +" TEXT PRIMARY KEY, "+ NOTE +" TEXT, "+ UNIT_ID +" INTEGER, "+ IS_SEARCH_DISPLAYED +" BOOLEAN, " + IS_SHELVES_DISPLAYED + " BOOLEAN )");
	}

	public static ArrayList<CategoryExtension> getCategoryExtensions() {
		SqliteAccess db = new SqliteAccess("SELECT "+ NOTE+", "+ UNIT_ID +", "+ CATEGORY_GUID +", "+ IS_SEARCH_DISPLAYED +", " + IS_SHELVES_DISPLAYED + " FROM "+ TABLE_CATEGORY_EXTENSION);
		ArrayList<CategoryExtension> categoryExtensions = new ArrayList<>();
		CursorWrapper c = db.queryCursor();
		while (c.moveToNext()) {
			// getBoolean is given a default of true for both flags, so a row without a stored flag
			// reads as displayed.
			categoryExtensions.add(new CategoryExtension(c.getUuid(CATEGORY_GUID), c.getBoolean(IS_SHELVES_DISPLAYED, true), c.getBoolean(IS_SEARCH_DISPLAYED, true), c.getString(NOTE), c.getInt(UNIT_ID)));
		}
		c.close();
		db.onPrepare();
		return categoryExtensions;
	}

	private static void insert(CategoryExtension categoryExtension) {
		SqliteAccess db = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(CATEGORY_GUID, categoryExtension.categoryID.toString());
		values.put(NOTE, categoryExtension.defaultNote);
		values.put(UNIT_ID, categoryExtension.defaultUnitID);
		values.put(IS_SHELVES_DISPLAYED, categoryExtension.isShelvesDisplayed);
		values.put(IS_SEARCH_DISPLAYED, categoryExtension.isSearchDisplayed);
		db.insertRow(TABLE_CATEGORY_EXTENSION, null, values);
		db.onPrepare();
	}

	public static void upsert(CategoryExtension categoryExtension) {
		SqliteAccess db = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(NOTE, categoryExtension.defaultNote);
		values.put(UNIT_ID, categoryExtension.defaultUnitID);
		values.put(IS_SHELVES_DISPLAYED, categoryExtension.isShelvesDisplayed);
		values.put(IS_SEARCH_DISPLAYED, categoryExtension.isSearchDisplayed);
		// The update is keyed on the category guid, so saving the same category's extension again
		// rewrites its one row.
		long rows = db.updateRow(TABLE_CATEGORY_EXTENSION, values, CATEGORY_GUID + "=?", new String[] {categoryExtension.categoryID.toString()});
		db.onPrepare();
		// No updated row means the category has no extension yet, so insert writes the same values
		// together with the guid.
		if (rows == 0) {
			insert(categoryExtension);
		}
	}

	public static void delete(CategoryExtension categoryExtension) {
		// The row is matched on the category guid's string form, placed in quotes inside the
		// statement.
		BaseSqlDao db = new SqliteAccess("DELETE FROM "+TABLE_CATEGORY_EXTENSION+" WHERE "+CATEGORY_GUID+" = '" + categoryExtension.categoryID + "'");
		db.executeRawQuery();
		db.onPrepare();
	}

}
