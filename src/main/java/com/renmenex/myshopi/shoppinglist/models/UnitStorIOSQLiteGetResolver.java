/*
 * Rebuilds a Unit from one cursor row, looking up each of the four columns by name and copying it
 * into the matching public field.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class UnitStorIOSQLiteGetResolver extends DefaultGetResolver<Unit> {

  @Override
  public Unit mapFromCursor(Cursor cursor) {
    Unit unit = new Unit();
    unit.namePl = cursor.getString(cursor.getColumnIndex(Unit.COLUMN_PLURAL_NAME));
    unit.id = cursor.getInt(cursor.getColumnIndex(Unit.COLUMN_ID));
    unit.position = cursor.getInt(cursor.getColumnIndex(Unit.COLUMN_POSITION));
    unit.name = cursor.getString(cursor.getColumnIndex(Unit.COLUMN_NAME));
    return unit;
  }
}
