/*
 * Base for data-access objects that run one fixed SQL string, given at construction, against the
 * StorIOSQLite instance a subclass supplies through getStorIO. The same string serves both as a
 * query that returns rows and as a statement run only for its effect. insertRow and updateRow
 * write ContentValues through inline put resolvers that call the low-level insert and update.
 * Every operation runs blocking on the calling thread.
 */
package com.renmenex.myshopi.database3;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.put.PutResolver;
import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public abstract class BaseSqlDao {

    private String query;

    public BaseSqlDao() {
        this("");
    }

    public BaseSqlDao(String query) {
        this.query = query;
    }

    protected abstract StorIOSQLite getStorIO();

    public void onPrepare() {

    }

	/**
	 * The caller owns the returned wrapper and must close it to release the underlying cursor.
	 */
	public CursorWrapper queryCursor() {
		Cursor cursor = getStorIO().get().cursor().withQuery(RawQuery.builder().
				query(query)
				.build())
				.prepare()
				.executeAsBlocking();
		return new CursorWrapper(cursor);
	}

	public void executeRawQuery() {
		getStorIO().executeSQL().withQuery(RawQuery.builder().
				query(query)
				.build())
				.prepare()
				.executeAsBlocking();
	}

	public void insertRow(final String table, final String nullColumnHack, final ContentValues values)
	{
		getStorIO().put()
				.contentValues(values)
				.withPutResolver(new PutResolver<ContentValues>() {
					@NonNull
					@Override
					public PutResult performPut(@NonNull StorIOSQLite storIOSQLite, @NonNull ContentValues contentValues) {
						return put(storIOSQLite, contentValues);
					}

					@NonNull
					public PutResult put(@NonNull StorIOSQLite storIOSQLite, @NonNull ContentValues contentValues) {
						// The new row id from the low-level insert becomes an insert PutResult for
						// the table, which insertRow does not return.
						long id = storIOSQLite.lowLevel().insert(InsertQuery.builder().table(table).build(), contentValues);
						return PutResult.newInsertResult(id, table);
					}
				})
				.prepare()
				.executeAsBlocking();
	}

	public long updateRow(final String table, final ContentValues values, final String where, final String[] whereArgs)
	{
		Integer result = getStorIO().put()
				.contentValues(values)
				.withPutResolver(new PutResolver<ContentValues>() {
					@NonNull
					@Override
					public PutResult performPut(@NonNull StorIOSQLite storIOSQLite, @NonNull ContentValues contentValues) {
						return put(storIOSQLite, contentValues);
					}

					@NonNull
					public PutResult put(@NonNull StorIOSQLite storIOSQLite, @NonNull ContentValues contentValues) {
						// Positional ? placeholders in where are bound to whereArgs in order.
						int rowsUpdated = storIOSQLite.lowLevel().update(UpdateQuery.builder().table(table).where(where).whereArgs(whereArgs).build(), contentValues);
						return PutResult.newUpdateResult(rowsUpdated, table);
					}
				})
				.prepare()
				.executeAsBlocking()
				.numberOfRowsUpdated();

		// A missing row count is reported as zero instead of null.
		return result == null ? 0 : result;
	}
}
