package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Use LoyaltyCardsFactory.create to create an instance
 */
public final class LoyaltyCardsFactory implements Factory<FidallApi> {

    /**
     * Adapts AppModule.provideLoyaltyCardsRepository; the client it receives is whatever the graph
     * binds to an unqualified OkHttpClient.
     */
    private final AppModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public LoyaltyCardsFactory(
            AppModule module,
            Provider<OkHttpClient> okHttpClientProvider) {
        // Asserts run only when enabled; a null provider otherwise fails at get().
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public FidallApi get() {
        // A new FidallApiClient is built per call around the client the provider returns.
        return Preconditions.checkNotNull(
                module.provideLoyaltyCardsRepository(okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module                   the {@link AppModule}
     * @param okHttpClientProvider     the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link FidallApi} instance provided by the {@link AppModule#provideLoyaltyCardsRepository} method.
     */
    public static Factory<FidallApi> create(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new LoyaltyCardsFactory(module, okHttpClientProvider);
    }
}
