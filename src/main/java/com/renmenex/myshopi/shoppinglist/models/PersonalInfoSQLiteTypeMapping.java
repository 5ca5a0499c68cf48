/*
 * Bundles the PersonalInfo put, get and delete resolvers so that StorIO maps PersonalInfo to
 * UserInfos with one registration.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class PersonalInfoSQLiteTypeMapping extends SQLiteTypeMapping<PersonalInfo> {

    public PersonalInfoSQLiteTypeMapping() {
        super(
                new PersonalInfoStorIOSQLitePutResolver(),
                new PersonalInfoStorIOSQLiteGetResolver(),
                new PersonalInfoStorIOSQLiteDeleteResolver()
        );
    }
}
