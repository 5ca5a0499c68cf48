/*
 * Dagger factory that yields the StorIOSQLite built by DatabaseModule over the AppComponent open
 * helper.
 */
package com.renmenex.myshopi.database3;

import com.renmenex.myshopi.database.AppComponent;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link javax.inject.Provider} injection helper for {@link com.renmenex.myshopi.database3.DatabaseModule#createStorIO} for use with the Dagger framework.
 */
public final class PrimaryStorIOFactory implements Factory<StorIOSQLite> {
	private final DatabaseModule module;
	private final javax.inject.Provider<AppComponent> sourceProvider;

	/**
	 * These asserts run only when Java assertions are enabled.
	 */
	public PrimaryStorIOFactory(DatabaseModule module, javax.inject.Provider<AppComponent> sourceProvider) {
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
	 * Each call fetches a source from the provider and builds a fresh instance. A null from the
	 * module throws NullPointerException with the given message.
	 */
	public StorIOSQLite provideStorIO() {
		return Preconditions.checkNotNull(
				module.createStorIO(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Static equivalent of the constructor.
	 */
	public static Factory<StorIOSQLite> create(DatabaseModule module, javax.inject.Provider<AppComponent> sourceProvider) {
		return new PrimaryStorIOFactory(module, sourceProvider);
	}
}
