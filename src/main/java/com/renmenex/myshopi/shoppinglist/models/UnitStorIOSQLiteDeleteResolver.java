/*
 * Builds the StorIO delete for a Unit, removing the "Units" row whose UnitID equals the object's
 * id.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class UnitStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Unit> {

  @Override
  public DeleteQuery mapToDeleteQuery(Unit object) {
    return DeleteQuery.builder().table(Unit.TABLE_NAME).where(Unit.COLUMN_ID + " = ?").whereArgs(object.id).build();
  }
}
