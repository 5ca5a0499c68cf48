/*
 * Maps a PersonalInfo key/value pair onto a row of the "UserInfos" table for StorIO puts, with the
 * key in "paramName" and the value in "paramValue". The update query matches rows on "paramName",
 * so the key acts as the row identity, and StorIO's default put falls back to the insert query
 * when the update touches no row.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class PersonalInfoStorIOSQLitePutResolver extends DefaultPutResolver<PersonalInfo> {

  @Override
  public InsertQuery mapToInsertQuery(PersonalInfo object) {
    return InsertQuery.builder().table("UserInfos").build();
  }

  @Override
  public UpdateQuery mapToUpdateQuery(PersonalInfo object) {
    // The key is both the where argument and a written column, so an update rewrites the same row
    // with its value replaced.
    return UpdateQuery.builder().table("UserInfos").where("paramName = ?").whereArgs(object.key).build();
  }

  @Override
  public ContentValues mapToContentValues(PersonalInfo object) {
    ContentValues contentValues = new ContentValues(2);
    contentValues.put("paramName", object.key);
    contentValues.put("paramValue", object.value);
    return contentValues;
  }
}
