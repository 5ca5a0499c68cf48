/*
 * Builds the StorIO delete for a Retailer, removing the "LeafletRetailers" row whose
 * LeafletRetailerID equals the object's mID.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class RetailerStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Retailer> {

  @Override
  public DeleteQuery mapToDeleteQuery(Retailer object) {
    return DeleteQuery.builder().table(Retailer.TABLE_NAME).where(Retailer.COLUMN_GUID + " = ?").whereArgs(object.mID).build();
  }
}
