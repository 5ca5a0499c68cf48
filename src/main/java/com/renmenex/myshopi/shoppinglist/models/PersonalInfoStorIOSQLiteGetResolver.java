/*
 * Builds a PersonalInfo from the current cursor row, finding the paramName and paramValue columns
 * by name and keeping both as strings.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class PersonalInfoStorIOSQLiteGetResolver extends DefaultGetResolver<PersonalInfo> {

    @Override public PersonalInfo mapFromCursor(Cursor cursor) {
        PersonalInfo personalInfo = new PersonalInfo();
        personalInfo.key = cursor.getString(cursor.getColumnIndex(PersonalInfo.COLUMN_KEY));
        personalInfo.value = cursor.getString(cursor.getColumnIndex(PersonalInfo.COLUMN_VALUE));
        return personalInfo;
    }
}
