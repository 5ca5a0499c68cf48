/*
 * Turns a Retailer into StorIO insert, update and content values for the "LeafletRetailers" table.
 * Updates match on the LeafletRetailerID column, so mID is the row key. StorIO's default put tries
 * that update first and inserts when no row matches. All four fields are written, including the
 * id, so an inserted row carries the same key later updates use.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class RetailerStorIOSQLitePutResolver extends DefaultPutResolver<Retailer> {

  @Override
  public InsertQuery mapToInsertQuery(Retailer object) {
    return InsertQuery.builder().table(Retailer.TABLE_NAME).build();
  }

  @Override
  public UpdateQuery mapToUpdateQuery(Retailer object) {
    return UpdateQuery.builder().table(Retailer.TABLE_NAME).where(Retailer.COLUMN_GUID + " = ?").whereArgs(object.mID).build();
  }

  @Override
  public ContentValues mapToContentValues(Retailer object) {
    ContentValues contentValues = new ContentValues(4);
    contentValues.put(Retailer.COLUMN_BRAND, object.isBrand);
    contentValues.put(Retailer.COLUMN_IMAGE_NAME, object.mImage);
    contentValues.put(Retailer.COLUMN_GUID, object.mID);
    contentValues.put(Retailer.COLUMN_NAME, object.mName);
    return contentValues;
  }
}
