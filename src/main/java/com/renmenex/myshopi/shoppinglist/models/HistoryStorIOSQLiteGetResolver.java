/*
 * Builds a History from the current cursor row, reading categoryGuid as text and ranking as an
 * int.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class HistoryStorIOSQLiteGetResolver extends DefaultGetResolver<History> {

    @Override public History mapFromCursor(Cursor cursor) {
        History history = new History();
        history.categoryGuid = cursor.getString(cursor.getColumnIndex(History.COLUMN_CATEGORY_ID));
        history.ranking = cursor.getInt(cursor.getColumnIndex(History.COLUMN_RANKING));
        return history;
    }
}
