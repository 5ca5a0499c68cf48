/*
 * Bundles the put, get and delete resolvers for CommonParameter, so that StorIO can map the type
 * to the Parameters table with a single registration.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class CommonParameterSQLiteTypeMapping extends SQLiteTypeMapping<CommonParameter> {

    public CommonParameterSQLiteTypeMapping() {
        super(
                new CommonParameterStorIOSQLitePutResolver(),
                new CommonParameterStorIOSQLiteGetResolver(),
                new CommonParameterStorIOSQLiteDeleteResolver()
        );
    }
}
