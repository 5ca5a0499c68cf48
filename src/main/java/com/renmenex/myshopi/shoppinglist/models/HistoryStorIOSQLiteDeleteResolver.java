/*
 * Deletes the History row whose categoryGuid column matches the object's; the ranking plays no
 * part, because the guid is the primary key.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class HistoryStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<History> {

    @Override public DeleteQuery mapToDeleteQuery(History object) {
        return DeleteQuery.builder()
                .table(History.TABLE_NAME)
                .where(History.COLUMN_CATEGORY_ID + " = ?")
                .whereArgs(object.categoryGuid)
                .build();
    }
}
