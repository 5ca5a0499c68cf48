/*
 * Bundles the History put, get and delete resolvers so that StorIO maps History to its table with
 * one registration.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class HistorySQLiteTypeMapping extends SQLiteTypeMapping<History> {

    public HistorySQLiteTypeMapping() {
        super(
                new HistoryStorIOSQLitePutResolver(),
                new HistoryStorIOSQLiteGetResolver(),
                new HistoryStorIOSQLiteDeleteResolver()
        );
    }
}
