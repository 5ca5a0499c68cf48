/*
 * Put mapping for CommonParameter. DefaultPutResolver uses the update query's Name condition to
 * choose between updating the existing row and inserting a new one, so the key works as the row
 * identity.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class CommonParameterStorIOSQLitePutResolver extends DefaultPutResolver<CommonParameter> {

    /**
     * An insert needs only the table here, because the columns come from mapToContentValues.
     */
    @Override public InsertQuery mapToInsertQuery(CommonParameter object) {
        return InsertQuery.builder()
                .table(CommonParameter.TABLE_NAME)
                .build();
    }

    /**
     * Matching on Name means that saving an existing key overwrites its value instead of adding a
     * second row.
     */
    @Override public UpdateQuery mapToUpdateQuery(CommonParameter object) {
        return UpdateQuery.builder()
                .table(CommonParameter.TABLE_NAME)
                .where(CommonParameter.COLUMN_KEY+" = ?")
                .whereArgs(object.key)
                .build();
    }

    @Override
    public ContentValues mapToContentValues(CommonParameter object) {
        // Both columns are written, the key included, so the same values serve for both insert and
        // update.
        ContentValues contentValues = new ContentValues(2);

        contentValues.put(CommonParameter.COLUMN_VALUE, object.value);
        contentValues.put(CommonParameter.COLUMN_KEY, object.key);

        return contentValues;
    }
}
