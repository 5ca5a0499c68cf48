/*
 * Deletes the Parameters row whose Name column equals the object's key; a parameter is identified
 * by its key alone, so its value plays no part in the delete.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class CommonParameterStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<CommonParameter> {

    @Override public DeleteQuery mapToDeleteQuery(CommonParameter object) {
        return DeleteQuery.builder()
                .table(CommonParameter.TABLE_NAME)
                .where(CommonParameter.COLUMN_KEY + " = ?")
                .whereArgs(object.key)
                .build();
    }
}
