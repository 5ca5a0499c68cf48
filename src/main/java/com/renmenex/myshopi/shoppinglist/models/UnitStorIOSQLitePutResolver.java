/*
 * Turns a Unit into StorIO insert, update and content values for the "Units" table. Updates match
 * on UnitID, so the id field is the row key. StorIO's default put tries that update and inserts
 * when no row matches. All four columns are written, including the id itself.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class UnitStorIOSQLitePutResolver extends DefaultPutResolver<Unit> {

  @Override
  public InsertQuery mapToInsertQuery(Unit object) {
    return InsertQuery.builder().table(Unit.TABLE_NAME).build();
  }

  @Override
  public UpdateQuery mapToUpdateQuery(Unit object) {
    return UpdateQuery.builder().table(Unit.TABLE_NAME).where(Unit.COLUMN_ID + " = ?").whereArgs(object.id).build();
  }

  @Override
  public ContentValues mapToContentValues(Unit object) {
    ContentValues contentValues = new ContentValues(4);
    contentValues.put(Unit.COLUMN_PLURAL_NAME, object.namePl);
    contentValues.put(Unit.COLUMN_ID, object.id);
    contentValues.put(Unit.COLUMN_POSITION, object.position);
    contentValues.put(Unit.COLUMN_NAME, object.name);
    return contentValues;
  }
}
