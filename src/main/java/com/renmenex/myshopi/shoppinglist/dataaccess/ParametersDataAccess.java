/*
 * Creates the Parameters key/value table and reads it into a map keyed by the parametersType enum.
 * Unlike the other data access classes here, the caller passes in the SQLiteDatabase and keeps
 * ownership of it. The cursor is closed here after the read.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.shoppinglist.models.Parameters;

import java.util.HashMap;

public class ParametersDataAccess {

    public final static String TABLE_PARAMETERS = "Parameters";
    public final static String PARAMETERS_KEY = "paramName";
    public final static String PARAMETERS_VALUE = "paramValue";

    public static void createTable(SQLiteDatabase db) {
        // There is no IF NOT EXISTS, so this runs only when the table is absent.
        db.execSQL("CREATE TABLE Parameters (" +
                PARAMETERS_KEY + " TEXT PRIMARY KEY," +
                PARAMETERS_VALUE + " TEXT NOT NULL)");
    }

    public static HashMap<Parameters.parametersType, String> loadParameters(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT " + PARAMETERS_KEY + ", " + PARAMETERS_VALUE + " FROM " + TABLE_PARAMETERS, null);

        HashMap<Parameters.parametersType, String> parameters = new HashMap<>();
        while (cursor.moveToNext()) {
            try {
                // valueOf needs the exact, case-sensitive constant name. Because paramName is the
                // primary key, each enum value appears at most once in the map.
                parameters.put(Parameters.parametersType.valueOf(cursor.getString(0)), cursor.getString(1));
            } catch (IllegalArgumentException ignored) {
                // Unknown parameter names are skipped
            }
        }
        cursor.close();
        return parameters;
    }
}
