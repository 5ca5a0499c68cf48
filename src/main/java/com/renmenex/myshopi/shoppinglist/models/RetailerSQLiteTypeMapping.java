/*
 * Registers the three retailer resolvers with StorIO as one mapping, so Retailer objects can be
 * put, read and deleted.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class RetailerSQLiteTypeMapping extends SQLiteTypeMapping<Retailer> {
  public RetailerSQLiteTypeMapping() {
    super(new RetailerStorIOSQLitePutResolver(), new RetailerStorIOSQLiteGetResolver(), new RetailerStorIOSQLiteDeleteResolver());
  }
}
