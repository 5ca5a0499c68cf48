/*
 * Stores starred (favorite) categories in the stared table, each row holding its own guid, the
 * category guid and a position. getFavorites loads the rows and, during the same read, deletes any
 * favorite whose category no longer resolves. insert writes the row and then sends a Starred
 * tracking event labelled with the personal flag plus the name or the guid. update changes only
 * the position, and delete removes a row by guid.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.Favorite;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class FavoriteDataAccess {

	public static final String TABLE_STARRED = "stared";
	public static final String STARRED_GUID = "guid";
	public static final String STARRED_CATEGORYGUID = "categoryGuid";
	public static final String STARRED_POSITION = "position";

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_STARRED + " (" + STARRED_GUID + " TEXT PRIMARY KEY, " + STARRED_CATEGORYGUID + " TEXT NOT NULL, " + STARRED_POSITION + " TEXT NOT NULL)");
	}

	public static ArrayList<Favorite> getFavorites() {
		ArrayList<Favorite> favorites = new ArrayList<>();
		SqliteAccess db = new SqliteAccess("SELECT " + STARRED_GUID + ", " + STARRED_CATEGORYGUID + ", " + STARRED_POSITION + " FROM " + TABLE_STARRED);
		CursorWrapper c = db.queryCursor();
		while (c.moveToNext()) {
			Favorite favorite = new Favorite(c.getUuid(STARRED_GUID), c.getUuid(STARRED_CATEGORYGUID), c.getInt(STARRED_POSITION));
			// A null getCategory() means the favorite points at a category that no longer exists.
			// It is left out of the result, and its row is deleted while the cursor is still open.
			if (favorite.getCategory() != null)
				favorites.add(favorite);
			else {
				delete(favorite);
			}
		}
		c.close();
		db.onPrepare();
		return favorites;
	}

	public static void insert(Favorite favorite) {
		SqliteAccess db = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(STARRED_GUID, favorite.guid.toString());
		values.put(STARRED_CATEGORYGUID, favorite.categoryID.toString());
		values.put(STARRED_POSITION, favorite.position);
		db.insertRow(TABLE_STARRED, null, values);
		db.onPrepare();

		// The event is sent only when the category resolves; a favorite for an unknown category is
		// still stored but not tracked.
		Category category = CategoryManager.getByGuid(favorite.categoryID);
		// Personal categories are labelled with their name, for example "true|Groceries". Other
		// categories are labelled with "false|" followed by their guid.
		if (category != null && category.isPersonal) {
			String label = String.format("%s|%s", category.isPersonal, category.getName());
			App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "Starred", label);
		}
		else if (category != null) {
			String label = String.format("%s|%s", category.isPersonal, category.guid.toString());
			App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "Starred", label);
		}
	}

	public static void update(Favorite favorite) {
		SqliteAccess db = new SqliteAccess();
		ContentValues values = new ContentValues();
		// Only the position is rewritten, so a favorite's category link stays as it was inserted.
		values.put(STARRED_POSITION, favorite.position);
		db.updateRow(TABLE_STARRED, values, STARRED_GUID + "=?", new String[] {favorite.guid.toString()});
		db.onPrepare();
	}

	public static void delete(Favorite favorite) {
		// The row is matched on the favorite guid's string form, placed in quotes inside the
		// statement.
		BaseSqlDao db = new SqliteAccess("DELETE FROM " + TABLE_STARRED + " WHERE " + STARRED_GUID + " = '" + favorite.guid + "'");
		db.executeRawQuery();
		db.onPrepare();
	}

}
