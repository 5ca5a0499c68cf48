/*
 * Registers the three unit resolvers with StorIO as one mapping for put, get and delete.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class UnitSQLiteTypeMapping extends SQLiteTypeMapping<Unit> {
  public UnitSQLiteTypeMapping() {
    super(new UnitStorIOSQLitePutResolver(), new UnitStorIOSQLiteGetResolver(), new UnitStorIOSQLiteDeleteResolver());
  }
}
