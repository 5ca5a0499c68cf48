/*
 * Builds one CommonParameter from the current cursor row, finding the Value and Name columns by
 * name.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class CommonParameterStorIOSQLiteGetResolver extends DefaultGetResolver<CommonParameter> {

    @Override public CommonParameter mapFromCursor(Cursor cursor) {
        // The local variable shares the class name, so CommonParameter.COLUMN_VALUE below goes
        // through the variable, which still reads the static constant.
        CommonParameter CommonParameter = new CommonParameter();
        CommonParameter.value = cursor.getString(cursor.getColumnIndex(CommonParameter.COLUMN_VALUE));
        CommonParameter.key = cursor.getString(cursor.getColumnIndex(CommonParameter.COLUMN_KEY));
        return CommonParameter;
    }
}
