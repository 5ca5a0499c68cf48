/*
 * Thin wrapper over an Android Cursor. Its by-name getters resolve the column index and delegate
 * to the by-index versions, and it adds converters for UUID, Calendar and Boolean columns. It
 * never moves or closes the cursor on its own, so callers step with moveToNext and finish with
 * close.
 */
package com.renmenex.myshopi.database3;

import android.database.Cursor;

import java.util.Calendar;
import java.util.UUID;

public class CursorWrapper {
	private Cursor cursor;

	public CursorWrapper(Cursor cursor) {

		this.cursor = cursor;
	}

	public boolean moveToNext() {
		return cursor.moveToNext();
	}

	public void close() {
		cursor.close();
	}

	public int getColumnIndex(String name) {
		return cursor.getColumnIndex(name);
	}

	public int getInt(String name) {
		return getInt(getColumnIndex(name));
	}

	public int getInt(int columnIndex) {
		return cursor.getInt(columnIndex);
	}

	public float getFloat(String name) {
		return getFloat(getColumnIndex(name));
	}

	public float getFloat(int columnIndex) {
		return cursor.getFloat(columnIndex);
	}

	public String getString(String name) {
		return getString(getColumnIndex(name));
	}

	public String getString(int columnIndex) {
		return cursor.getString(columnIndex);
	}

	public UUID getUuid(String name)
	{
		return getUuid(getColumnIndex(name));
	}

	public UUID getUuid(int columnIndex) {
		String id = cursor.getString(columnIndex);
		// Null or text shorter than 16 characters gives null. Any longer text must be a valid
		// UUID, or fromString throws IllegalArgumentException.
		if (id == null || id.length() < 16)
			return null;
		return UUID.fromString(id);
	}

	public Calendar getCalendar(String name) {
		return getCalendar(getColumnIndex(name));
	}

	public Calendar getCalendar(int index) {
		Calendar cal = null;
		// The column holds epoch milliseconds; SQL NULL gives null instead of a Calendar.
		if (!cursor.isNull(index)) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(cursor.getLong(index));
		}
		return cal;
	}

	public Boolean getBoolean(String name) {
		return getBoolean(getColumnIndex(name));
	}

	public boolean getBoolean(String name, boolean defaultValue)
	{
		Boolean value = getBoolean(name);
		return value != null ? value : defaultValue;
	}

	private Boolean getBoolean(int index) {
		String value = cursor.getString(index);
		// Text "1" maps to true and "0" to false. Other text goes through Boolean.valueOf, so
		// "TRUE" gives true and "yes" gives false, while null stays null.
		return value != null ? (value.equals("1") ? true : value.equals("0") ? false : Boolean.valueOf(value)) : null;
	}
}
