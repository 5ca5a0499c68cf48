/*
 * Supplies LeafletApi instances. It holds the AppModule and one Provider for each parameter of
 * AppModule.provideLeafletManager, and on each get() it pulls a value from every Provider and
 * passes them in a fixed order to that method. No result is kept, so each get() builds a new
 * LeafletManagerImpl and queries all seven Providers again; whether those dependencies are shared
 * is up to the Providers passed in. Preconditions.checkNotNull throws NullPointerException with
 * the given message if the module returns null.
 */
package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.FavoritesApi;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.functions.LeafletFetcher;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Use LeafletManagerFactory.create to create an instance
 */
public final class LeafletManagerFactory implements Factory<LeafletApi> {

    /**
     * The module whose provideLeafletManager does the construction; this factory only gathers its
     * arguments.
     */
    private final AppModule module;

    /**
     * One Provider per parameter of provideLeafletManager, declared in that method's parameter
     * order. get() reads them in the same order.
     */
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<AccountService> accountRepositoryProvider;
    private final Provider<AppCallbacks> networkStateProvider;
    private final Provider<LeafletFetcher> leafletServiceProvider;
    private final Provider<FavoritesApi> leafletCatalogProvider;
    private final Provider<LocationProvider> commonCacheProvider;
    private final Provider<DataHelper> helperProvider;

    public LeafletManagerFactory(
            AppModule module,
            Provider<AppPreferences> settingsProvider,
            Provider<AccountService> accountRepositoryProvider,
            Provider<AppCallbacks> networkStateProvider,
            Provider<LeafletFetcher> leafletServiceProvider,
            Provider<FavoritesApi> leafletCatalogProvider,
            Provider<LocationProvider> commonCacheProvider,
            Provider<DataHelper> helperProvider) {
        // Java assert statements run only when assertions are enabled. Otherwise a null Provider
        // is stored here and only fails later, with a NullPointerException when get() calls it.
        assert module != null;
        this.module = module;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert accountRepositoryProvider != null;
        this.accountRepositoryProvider = accountRepositoryProvider;
        assert networkStateProvider != null;
        this.networkStateProvider = networkStateProvider;
        assert leafletServiceProvider != null;
        this.leafletServiceProvider = leafletServiceProvider;
        assert leafletCatalogProvider != null;
        this.leafletCatalogProvider = leafletCatalogProvider;
        assert commonCacheProvider != null;
        this.commonCacheProvider = commonCacheProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    @Override
    public LeafletApi get() {
        // Java evaluates arguments left to right, so the settings Provider is queried first and
        // the helper Provider last. If any Provider throws, the remaining ones are not queried and
        // no LeafletApi is built.
        return Preconditions.checkNotNull(module.provideLeafletManager(
                settingsProvider.get(),
                accountRepositoryProvider.get(),
                networkStateProvider.get(),
                leafletServiceProvider.get(),
                leafletCatalogProvider.get(),
                commonCacheProvider.get(),
                helperProvider.get()
        ), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module                   the {@link AppModule}
     * @param settingsProvider         the required dependency
     * @param accountRepositoryProvider the required dependency
     * @param networkStateProvider     the required dependency
     * @param leafletServiceProvider   the required dependency
     * @param leafletCatalogProvider   the required dependency
     * @param commonCacheProvider      the required dependency
     * @param helperProvider           the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link LeafletApi} instance provided by the {@link AppModule#provideLeafletManager} method.
     */
    public static Factory<LeafletApi> create(
            AppModule module,
            Provider<AppPreferences> settingsProvider,
            Provider<AccountService> accountRepositoryProvider,
            Provider<AppCallbacks> networkStateProvider,
            Provider<LeafletFetcher> leafletServiceProvider,
            Provider<FavoritesApi> leafletCatalogProvider,
            Provider<LocationProvider> commonCacheProvider,
            Provider<DataHelper> helperProvider) {
        // Returns the factory typed as Factory<LeafletApi>. Each call creates a new, independent
        // factory around the same module and Providers.
        return new LeafletManagerFactory(
                module,
                settingsProvider,
                accountRepositoryProvider,
                networkStateProvider,
                leafletServiceProvider,
                leafletCatalogProvider,
                commonCacheProvider,
                helperProvider
        );
    }
}
