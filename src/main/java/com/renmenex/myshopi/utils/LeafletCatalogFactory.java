package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.leaflets.common.functions.FavoritesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Use LeafletCatalogFactory.create to create an instance
 */
public final class LeafletCatalogFactory implements Factory<FavoritesApi> {

    /**
     * Adapts AppModule.provideLeafletCatalog, which despite the catalog name yields a FavoritesApi
     * backed by FavoritesClient.
     */
    private final AppModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ParameterDao> configProvider;

    public LeafletCatalogFactory(
            AppModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<ParameterDao> configProvider) {
        // Asserts run only when enabled; a null argument otherwise fails at get().
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public FavoritesApi get() {
        // Client first, then config, as provideLeafletCatalog expects; each call builds a new
        // FavoritesClient, and a null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideLeafletCatalog(okHttpClientProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module                   the {@link AppModule}
     * @param okHttpClientProvider     the required dependency
     * @param configProvider           the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link FavoritesApi} instance provided by the {@link AppModule#provideLeafletCatalog} method.
     */
    public static Factory<FavoritesApi> create(
            AppModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<ParameterDao> configProvider) {
        return new LeafletCatalogFactory(module, okHttpClientProvider, configProvider);
    }
}
