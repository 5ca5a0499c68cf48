/*
 * Dagger factory that yields the StorIOSQLite built by DatabaseModule over the DatabaseHelper open
 * helper.
 */
package com.renmenex.myshopi.database3;

import com.renmenex.myshopi.database2.DatabaseHelper;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link javax.inject.Provider} injection helper for {@link com.renmenex.myshopi.database3.DatabaseModule#createStorIO} for use with the Dagger framework.
 */
public final class SecondaryStorIOFactory implements Factory<StorIOSQLite> {
	private final DatabaseModule module;
	private final javax.inject.Provider<DatabaseHelper> sourceProvider;

	/**
	 * The null checks are asserts, so they take effect only with assertions enabled.
	 */
	public SecondaryStorIOFactory(DatabaseModule module, javax.inject.Provider<DatabaseHelper> sourceProvider) {
		assert module != null;
		this.module = module;
		assert sourceProvider != null;
		this.sourceProvider = sourceProvider;
	}

	@Override
	public StorIOSQLite get() {
		return provideStorIO();
	}

	/**
	 * Every call asks the provider for a DatabaseHelper and builds a new StorIOSQLite, and
	 * checkNotNull throws if the module returns null.
	 */
	public StorIOSQLite provideStorIO() {
		return Preconditions.checkNotNull(
				module.createStorIO(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Static equivalent of the constructor.
	 */
	public static Factory<StorIOSQLite> create(DatabaseModule module, javax.inject.Provider<DatabaseHelper> sourceProvider) {
		return new SecondaryStorIOFactory(module, sourceProvider);
	}
}
