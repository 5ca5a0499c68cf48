/*
 * Put mapping for History. DefaultPutResolver uses the update query's categoryGuid condition to
 * choose between updating the category's row and inserting one.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class HistoryStorIOSQLitePutResolver extends DefaultPutResolver<History> {

    /**
     * An insert needs only the table; the columns come from mapToContentValues.
     */
    @Override public InsertQuery mapToInsertQuery(History object) {
        return InsertQuery.builder()
                .table(History.TABLE_NAME)
                .build();
    }

    /**
     * Matching on the primary key means a second save for the same category replaces its ranking.
     */
    @Override public UpdateQuery mapToUpdateQuery(History object) {
        return UpdateQuery.builder()
                .table(History.TABLE_NAME)
                .where(History.COLUMN_CATEGORY_ID + " = ?")
                .whereArgs(object.categoryGuid)
                .build();
    }

    @Override
    public ContentValues mapToContentValues(History object) {
        // Both columns are written, so the same values serve for insert and update.
        ContentValues contentValues = new ContentValues(2);

        contentValues.put(History.COLUMN_CATEGORY_ID, object.categoryGuid);
        contentValues.put(History.COLUMN_RANKING, object.ranking);

        return contentValues;
    }
}
