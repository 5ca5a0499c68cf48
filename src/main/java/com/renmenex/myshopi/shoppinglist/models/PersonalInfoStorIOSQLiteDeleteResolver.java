/*
 * Deletes the UserInfos row whose paramName equals the object's key; the value plays no part,
 * because the key is the primary key.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class PersonalInfoStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<PersonalInfo> {

    @Override public DeleteQuery mapToDeleteQuery(PersonalInfo object) {
        return DeleteQuery.builder()
                .table(PersonalInfo.TABLE_NAME)
                .where(PersonalInfo.COLUMN_KEY + " = ?")
                .whereArgs(object.key)
                .build();
    }
}
