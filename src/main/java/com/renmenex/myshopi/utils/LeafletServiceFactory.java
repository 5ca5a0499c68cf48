package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.leaflets.common.functions.LeafletFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Use LeafletServiceFactory.create to create an instance
 */
public final class LeafletServiceFactory implements Factory<LeafletFetcher> {

    /**
     * Adapts AppModule.provideLeafletService to a Provider, holding the module, an HTTP client
     * provider and a ParameterDao provider.
     */
    private final AppModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ParameterDao> configProvider;

    public LeafletServiceFactory(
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
    public LeafletFetcher get() {
        // Client first, then config, as provideLeafletService expects; each call builds a new
        // LeafletServiceClient and nothing is cached here.
        return Preconditions.checkNotNull(
                module.provideLeafletService(okHttpClientProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module                   the {@link AppModule}
     * @param okHttpClientProvider     the required dependency
     * @param configProvider           the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link LeafletFetcher} instance provided by the {@link AppModule#provideLeafletService} method.
     */
    public static Factory<LeafletFetcher> create(
            AppModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<ParameterDao> configProvider) {
        return new LeafletServiceFactory(module, okHttpClientProvider, configProvider);
    }
}
