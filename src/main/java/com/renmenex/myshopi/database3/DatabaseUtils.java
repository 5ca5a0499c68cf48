/*
 * Locates the app's databases directory and deletes the files in it.
 */
package com.renmenex.myshopi.database3;

import android.content.Context;

import java.io.File;

import timber.log.Timber;

public final class DatabaseUtils {

	public static String getDatabasePath(Context context) {
		return context.getApplicationInfo().dataDir + "/databases/";
	}

	public static void deleteDatabases(Context context) {
		File databaseDirectory = new File(getDatabasePath(context));

		// list() gives null when the path is missing or can't be read, and that case is treated as
		// nothing to delete.
		String[] files = databaseDirectory.list();
		if (files == null) {
			Timber.i("There are no files in database directory. Nothing to reset");
		}
		else {
			for (String filename : files) {
				File file = new File(databaseDirectory.getPath() + "/" + filename);
				// A failed delete is only logged, and the loop goes on to the next file.
				boolean response = file.delete();
				if (!response) {
					Timber.i("Could not delete database file");
				}
			}
		}
	}
}
