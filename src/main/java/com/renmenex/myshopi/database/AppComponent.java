package com.renmenex.myshopi.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renmenex.myshopi.utils.App;

/**
 * Database helper
 * Family : Common (catalog) database
 *
 * The file is not built here: DatabaseCopier decrypts it from the assets into the database path,
 * and replaces it whenever the zone's catalog changes. So creating and migrating are left to the
 * copy, and a file whose version differs from this helper's is opened as it is.
 */
public class AppComponent extends SQLiteOpenHelper {

    public AppComponent() {
        super(App.instance, "uglyWoman", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
