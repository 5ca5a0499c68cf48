/*
 * Keeps user-entered prices for categories in the categoryPrice table, each row holding its own
 * guid, the category guid, a price and a unit id. getCategoryPrices loads all rows. upsert
 * rewrites price and unit for a known price guid and otherwise calls the private insert, which
 * also stores the category guid. delete removes one price row by its guid. Rows are keyed by the
 * price guid rather than the category guid, so one category can hold several prices.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.shoppinglist.models.CategoryPrice;

import java.util.ArrayList;
import java.util.UUID;

public class CategoryPriceDataAccess {

	public static final String TABLE_CATEGORY_PRICE = "categoryPrice";
	public static final String CATEGORY_PRICE_GUID = "guid";
	public static final String CATEGORY_GUID = "categoryGuid";
	public static final String PRICE = "price";
	public static final String UNIT_ID = "unitID";

	public static void createTable(SQLiteDatabase db) {
		// Every column except the key is NOT NULL, so an insert needs a category guid, a price and
		// a unit id.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY_PRICE + " (" + CATEGORY_PRICE_GUID + " TEXT PRIMARY KEY, " + CATEGORY_GUID + " TEXT NOT NULL, " + PRICE + " FLOAT NOT NULL, " + UNIT_ID + " INTEGER NOT NULL)");
	}

	public static ArrayList<CategoryPrice> getCategoryPrices() {
		ArrayList<CategoryPrice> categoryPrices = new ArrayList<>();
        SqliteAccess dbAccess = new SqliteAccess("SELECT " + CATEGORY_PRICE_GUID + ", " + CATEGORY_GUID + ", " + PRICE + ", " + UNIT_ID + " FROM " + TABLE_CATEGORY_PRICE);
        CursorWrapper c = dbAccess.queryCursor();

		while (c.moveToNext()) {
			UUID guid = c.getUuid(CATEGORY_PRICE_GUID);
			// The price's own guid is read first but passed last, after category, price and unit,
			// to match the constructor.
			categoryPrices.add(new CategoryPrice(c.getUuid(CATEGORY_GUID), c.getFloat(PRICE), c.getInt(UNIT_ID), guid));
		}
		c.close();
		dbAccess.onPrepare();
		return categoryPrices;
	}

	private static void insert(CategoryPrice categoryPrice) {
        SqliteAccess dbAccess = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(CATEGORY_PRICE_GUID, categoryPrice.guid.toString());
		values.put(CATEGORY_GUID, categoryPrice.categoryID.toString());
		values.put(PRICE, categoryPrice.price);
		values.put(UNIT_ID, categoryPrice.unitID);
        dbAccess.insertRow(TABLE_CATEGORY_PRICE, null, values);
        dbAccess.onPrepare();
	}

	public static void upsert(CategoryPrice categoryPrice) {
        SqliteAccess dbAccess = new SqliteAccess();
		ContentValues values = new ContentValues();
		// The category guid is left out of the update, so an existing price stays linked to its
		// original category.
		values.put(PRICE, categoryPrice.price);
		values.put(UNIT_ID, categoryPrice.unitID);
        long rows = dbAccess.updateRow(TABLE_CATEGORY_PRICE, values, CATEGORY_PRICE_GUID + "=?", new String[]{categoryPrice.guid.toString()});
        dbAccess.onPrepare();
		// With no matching row, insert writes the price together with its own guid and its
		// category guid.
		if (rows == 0) {
			insert(categoryPrice);
		}
	}

	public static void delete(CategoryPrice categoryPrice) {
        // The row is matched on the price guid's string form, placed in quotes inside the
        // statement.
        BaseSqlDao dbAccess = new SqliteAccess("DELETE FROM " + TABLE_CATEGORY_PRICE + " WHERE " + CATEGORY_PRICE_GUID + " = '" + categoryPrice.guid + "'");
		dbAccess.executeRawQuery();
		dbAccess.onPrepare();
	}
}
