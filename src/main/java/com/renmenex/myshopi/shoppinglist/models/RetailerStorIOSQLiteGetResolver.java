/*
 * Rebuilds a Retailer from one cursor row by looking each column up by name, so the column order
 * of the query does not matter. The brand flag is copied as the raw int that isBrand() later
 * compares with 1.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class RetailerStorIOSQLiteGetResolver extends DefaultGetResolver<Retailer> {

  @Override
  public Retailer mapFromCursor(Cursor cursor) {
    Retailer retailer = new Retailer();
    retailer.isBrand = cursor.getInt(cursor.getColumnIndex(Retailer.COLUMN_BRAND));
    retailer.mImage = cursor.getString(cursor.getColumnIndex(Retailer.COLUMN_IMAGE_NAME));
    retailer.mID = cursor.getString(cursor.getColumnIndex(Retailer.COLUMN_GUID));
    retailer.mName = cursor.getString(cursor.getColumnIndex(Retailer.COLUMN_NAME));
    return retailer;
  }
}
